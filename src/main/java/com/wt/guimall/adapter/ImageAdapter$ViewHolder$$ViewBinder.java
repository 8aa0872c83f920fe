/*
 * Fills the single picture field of an ImageAdapter row holder and returns an Unbinder that nulls
 * it again. bind finds the view by id and casts it. The Unbinder is good for one call.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of ImageAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class ImageAdapter$ViewHolder$$ViewBinder<T extends ImageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Missing this id in the row layout makes the lookup fail, with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, R.id.image_detail_pic, "field 'imageDetailPic'");
    target.imageDetailPic = finder.castView(view, R.id.image_detail_pic, "field 'imageDetailPic'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ImageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target has already been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageDetailPic = null;
    }
  }
}
