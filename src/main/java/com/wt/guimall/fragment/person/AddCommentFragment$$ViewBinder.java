/*
 * Wires the views of an AddCommentFragment layout into its fields and clears them again. bind
 * looks up each of eight required views in the source by resource id, casts it and stores it on
 * the target, then returns an unbinder that holds the target. Calling unbind on that unbinder
 * nulls the same eight fields. bind must run before the fields are used, and the unbinder works
 * only once.
 */
package com.wt.guimall.fragment.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class AddCommentFragment$$ViewBinder<T extends AddCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory before any lookup, so a subclass can return
    // one that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'");
    target.recyclerMessage = finder.castView(view, R.id.recycler_message, "field 'recyclerMessage'");
    view = finder.findRequiredView(source, R.id.text_after_phone, "field 'textAfterPhone'");
    target.textAfterPhone = finder.castView(view, R.id.text_after_phone, "field 'textAfterPhone'");
    view = finder.findRequiredView(source, R.id.rating_comment_goods, "field 'ratingCommentGoods'");
    target.ratingCommentGoods = finder.castView(view, R.id.rating_comment_goods, "field 'ratingCommentGoods'");
    view = finder.findRequiredView(source, R.id.rating_comment_su, "field 'ratingCommentSu'");
    target.ratingCommentSu = finder.castView(view, R.id.rating_comment_su, "field 'ratingCommentSu'");
    view = finder.findRequiredView(source, R.id.rating_comment_tai, "field 'ratingCommentTai'");
    target.ratingCommentTai = finder.castView(view, R.id.rating_comment_tai, "field 'ratingCommentTai'");
    view = finder.findRequiredView(source, R.id.image_select, "field 'imageSelect'");
    target.imageSelect = finder.castView(view, R.id.image_select, "field 'imageSelect'");
    view = finder.findRequiredView(source, R.id.text_comment_submit, "field 'textCommentSubmit'");
    target.textCommentSubmit = finder.castView(view, R.id.text_comment_submit, "field 'textCommentSubmit'");
    view = finder.findRequiredView(source, R.id.relative_comment_bottom, "field 'relativeCommentBottom'");
    target.relativeCommentBottom = finder.castView(view, R.id.relative_comment_bottom, "field 'relativeCommentBottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the fragment keeps no references to views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.recyclerMessage = null;
      target.textAfterPhone = null;
      target.ratingCommentGoods = null;
      target.ratingCommentSu = null;
      target.ratingCommentTai = null;
      target.imageSelect = null;
      target.textCommentSubmit = null;
      target.relativeCommentBottom = null;
    }
  }
}
