/*
 * Binds the six views of a comment row (rating bar, round avatar, name, time, content and the
 * image flexbox) to a DetailCommentAdapter.ViewHolder. bind finds each view by id through the
 * Finder, casts it to the field's type and returns an InnerUnbinder that keeps the holder. Calling
 * unbind once nulls those six fields; calling it again throws.
 */
package com.wt.guimall.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;
import com.wt.guimall.R;
import com.wt.guimall.weight.CircleImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class DetailCommentAdapter$ViewHolder$$ViewBinder<T extends DetailCommentAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails here with the quoted field description.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rating_comment, "field 'ratingComment'");
    target.ratingComment = finder.castView(view, R.id.rating_comment, "field 'ratingComment'");
    view = finder.findRequiredView(source, R.id.circle_head, "field 'circleHead'");
    target.circleHead = finder.castView(view, R.id.circle_head, "field 'circleHead'");
    view = finder.findRequiredView(source, R.id.text_comment_name, "field 'textCommentName'");
    target.textCommentName = finder.castView(view, R.id.text_comment_name, "field 'textCommentName'");
    view = finder.findRequiredView(source, R.id.text_comment_time, "field 'textCommentTime'");
    target.textCommentTime = finder.castView(view, R.id.text_comment_time, "field 'textCommentTime'");
    view = finder.findRequiredView(source, R.id.text_comment_content, "field 'textCommentContent'");
    target.textCommentContent = finder.castView(view, R.id.text_comment_content, "field 'textCommentContent'");
    view = finder.findRequiredView(source, R.id.type_flex_box, "field 'typeFlexBox'");
    target.typeFlexBox = finder.castView(view, R.id.type_flex_box, "field 'typeFlexBox'");
    return unbinder;
  }

  /**
   * Protected hook letting a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DetailCommentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target doubles as the "still bound" flag: it is cleared after the fields, so a repeat
     * call sees null and throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field, so the holder drops every view reference it was given.
     */
    protected void unbind(T target) {
      target.ratingComment = null;
      target.circleHead = null;
      target.textCommentName = null;
      target.textCommentTime = null;
      target.textCommentContent = null;
      target.typeFlexBox = null;
    }
  }
}
