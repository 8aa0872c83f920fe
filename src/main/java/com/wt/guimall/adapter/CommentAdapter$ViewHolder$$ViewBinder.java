/*
 * Binds the seven view fields of a CommentAdapter.ViewHolder, from the rating bar to the photo
 * flexbox, to the views with matching ids in a source, and returns an Unbinder that clears them.
 * Each id is looked up with findRequiredView and cast with castView to the field's type, so a
 * missing view or one of the wrong type fails at bind time. The unbinder keeps the holder until
 * unbind runs once; a second call throws.
 */
package com.wt.guimall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;
import com.wt.guimall.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The protected factory runs before any lookup, so a subclass can hand back its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Cast to RatingBar, the type of ratingComment; a view of another type under this id fails
    // here.
    view = finder.findRequiredView(source, R.id.rating_comment, "field 'ratingComment'");
    target.ratingComment = finder.castView(view, R.id.rating_comment, "field 'ratingComment'");
    view = finder.findRequiredView(source, R.id.text_comment_time, "field 'textCommentTime'");
    target.textCommentTime = finder.castView(view, R.id.text_comment_time, "field 'textCommentTime'");
    view = finder.findRequiredView(source, R.id.text_comment_content, "field 'textCommentContent'");
    target.textCommentContent = finder.castView(view, R.id.text_comment_content, "field 'textCommentContent'");
    // The photo container must be a FlexboxLayout, the type onBindViewHolder adds photo rows to.
    view = finder.findRequiredView(source, R.id.type_flex_box, "field 'typeFlexBox'");
    target.typeFlexBox = finder.castView(view, R.id.type_flex_box, "field 'typeFlexBox'");
    view = finder.findRequiredView(source, R.id.image_comment_head, "field 'imageCommentHead'");
    target.imageCommentHead = finder.castView(view, R.id.image_comment_head, "field 'imageCommentHead'");
    view = finder.findRequiredView(source, R.id.text_comment_name, "field 'textCommentName'");
    target.textCommentName = finder.castView(view, R.id.text_comment_name, "field 'textCommentName'");
    view = finder.findRequiredView(source, R.id.linear_comment_goods, "field 'linearCommentGoods'");
    target.linearCommentGoods = finder.castView(view, R.id.linear_comment_goods, "field 'linearCommentGoods'");
    // Returned to the caller, which keeps it to clear these fields later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound holder so that only the fields set by bind are cleared, and only once.
   */
  protected static class InnerUnbinder<T extends CommentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Null here means unbind already ran, so a second unbind fails instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the holder is what makes the check above fire on any later call.
      target = null;
    }

    /**
     * Mirrors the seven fields set in bind; a field added there must also be cleared here.
     */
    protected void unbind(T target) {
      target.ratingComment = null;
      target.textCommentTime = null;
      target.textCommentContent = null;
      target.typeFlexBox = null;
      target.imageCommentHead = null;
      target.textCommentName = null;
      target.linearCommentGoods = null;
    }
  }
}
