/*
 * Fills the one text field of a FeedbackAdapter row holder from its view tree and returns an
 * Unbinder that clears it again. bind looks the view up by id, casts it, and stores it into the
 * field. The returned Unbinder may be used once.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of FeedbackAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class FeedbackAdapter$ViewHolder$$ViewBinder<T extends FeedbackAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This fails if the id is absent from the row. The description string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.text_hot_name, "field 'textHotName'");
    target.textHotName = finder.castView(view, R.id.text_hot_name, "field 'textHotName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing, because target is nulled
      // after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textHotName = null;
    }
  }
}
