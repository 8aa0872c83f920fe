/*
 * Binds AfterFragment's feedback row, phone text and service row to views by resource id, and
 * returns an Unbinder that nulls those three fields. Each lookup uses the Finder to find the view
 * in the source and cast it to the field's type, with the quoted field name used in its error
 * text.
 */
package com.wt.guimall.fragment.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class AfterFragment$$ViewBinder<T extends AfterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target so that it can clear the fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_after_feedback, "field 'textAfterFeedback'");
    target.textAfterFeedback = finder.castView(view, R.id.text_after_feedback, "field 'textAfterFeedback'");
    view = finder.findRequiredView(source, R.id.text_after_phone, "field 'textAfterPhone'");
    target.textAfterPhone = finder.castView(view, R.id.text_after_phone, "field 'textAfterPhone'");
    view = finder.findRequiredView(source, R.id.relative_after_service, "field 'relativeAfterService'");
    target.relativeAfterService = finder.castView(view, R.id.relative_after_service, "field 'relativeAfterService'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AfterFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each Unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind set.
     */
    protected void unbind(T target) {
      target.textAfterFeedback = null;
      target.textAfterPhone = null;
      target.relativeAfterService = null;
    }
  }
}
