/*
 * Binds the five feedback views of a FeedbackFragment to its fields and clears them again. bind
 * first builds the unbinder through createUnbinder. It then looks up each view by id in the source
 * through the Finder, casts it to the field's type and stores it on the target. Calling unbind on
 * the returned object nulls those same five fields.
 */
package com.wt.guimall.fragment.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class FeedbackFragment$$ViewBinder<T extends com.wt.guimall.fragment.person.FeedbackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // ButterKnife's findRequiredView throws when the id is absent from the source, and the quoted
    // field name goes into that error message.
    target.recyclerFeedback = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_feedback, "field 'recyclerFeedback'"), R.id.recycler_feedback, "field 'recyclerFeedback'");
    target.editFeedbackContent = finder.castView(finder.<View>findRequiredView(source, R.id.edit_feedback_content, "field 'editFeedbackContent'"), R.id.edit_feedback_content, "field 'editFeedbackContent'");
    target.textFeedbackNumber = finder.castView(finder.<View>findRequiredView(source, R.id.text_feedback_number, "field 'textFeedbackNumber'"), R.id.text_feedback_number, "field 'textFeedbackNumber'");
    target.editFeedbackPhone = finder.castView(finder.<View>findRequiredView(source, R.id.edit_feedback_phone, "field 'editFeedbackPhone'"), R.id.edit_feedback_phone, "field 'editFeedbackPhone'");
    target.btnFeedbackSubmit = finder.castView(finder.<View>findRequiredView(source, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'"), R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.wt.guimall.fragment.person.FeedbackFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final one-shot guard: the first call clears the fields and drops the target, so a second
     * call throws instead of touching a released fragment.
     */
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulls exactly the fields bind assigned, so the fragment stops holding its views after
      // unbinding.
      target.recyclerFeedback = null;
      target.editFeedbackContent = null;
      target.textFeedbackNumber = null;
      target.editFeedbackPhone = null;
      target.btnFeedbackSubmit = null;
    }
  }
}
