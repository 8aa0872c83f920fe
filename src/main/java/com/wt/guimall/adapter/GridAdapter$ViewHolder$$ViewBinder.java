/*
 * Fills the image, delete label and add label of a GridAdapter cell holder and returns an Unbinder
 * that clears them. bind resolves each view by id and casts it into its field. The Unbinder may be
 * called once to null all three.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of GridAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class GridAdapter$ViewHolder$$ViewBinder<T extends GridAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails if the cell layout lacks this id. The description string names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'itemGridaImage'");
    target.itemGridaImage = finder.castView(view, R.id.item_grida_image, "field 'itemGridaImage'");
    view = finder.findRequiredView(source, R.id.item_grida_delete, "field 'itemGridaDelete'");
    target.itemGridaDelete = finder.castView(view, R.id.item_grida_delete, "field 'itemGridaDelete'");
    view = finder.findRequiredView(source, R.id.text_grida_add, "field 'textGridaAdd'");
    target.textGridaAdd = finder.castView(view, R.id.text_grida_add, "field 'textGridaAdd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GridAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind again throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemGridaImage = null;
      target.itemGridaDelete = null;
      target.textGridaAdd = null;
    }
  }
}
