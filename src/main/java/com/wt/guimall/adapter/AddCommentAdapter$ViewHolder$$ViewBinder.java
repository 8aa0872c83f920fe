/*
 * Binds the five views of an AddCommentAdapter.ViewHolder row by id in Butter Knife's style and
 * returns an Unbinder that clears them. bind looks up each view with findRequiredView, which fails
 * when the id is missing from the row layout, and castView converts it to the field's type. The
 * unbinder holds the holder until unbind, which nulls every bound field.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of AddCommentAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class AddCommentAdapter$ViewHolder$$ViewBinder<T extends AddCommentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. createUnbinder is protected so a subclass binder can
    // supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_add_icon, "field 'imageAddIcon'");
    target.imageAddIcon = finder.castView(view, R.id.image_add_icon, "field 'imageAddIcon'");
    view = finder.findRequiredView(source, R.id.rating_add_comment, "field 'ratingAddComment'");
    target.ratingAddComment = finder.castView(view, R.id.rating_add_comment, "field 'ratingAddComment'");
    view = finder.findRequiredView(source, R.id.edit_add_content, "field 'editAddContent'");
    target.editAddContent = finder.castView(view, R.id.edit_add_content, "field 'editAddContent'");
    view = finder.findRequiredView(source, R.id.type_flex_box, "field 'typeFlexBox'");
    target.typeFlexBox = finder.castView(view, R.id.type_flex_box, "field 'typeFlexBox'");
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'itemGridaImage'");
    target.itemGridaImage = finder.castView(view, R.id.item_grida_image, "field 'itemGridaImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddCommentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept separate from unbind() so a subclass can clear more fields by overriding it and calling
     * super.
     */
    protected void unbind(T target) {
      target.imageAddIcon = null;
      target.ratingAddComment = null;
      target.editAddContent = null;
      target.typeFlexBox = null;
      target.itemGridaImage = null;
    }
  }
}
