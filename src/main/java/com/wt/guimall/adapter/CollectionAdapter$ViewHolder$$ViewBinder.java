/*
 * Binds the six view fields of a CollectionAdapter.ViewHolder to the views with matching ids in a
 * source, and returns an Unbinder that clears them again. Each field is found with
 * findRequiredView, which fails on a missing id, and then cast to its declared type with castView.
 * The unbinder keeps the holder until unbind runs once; a second call throws.
 */
package com.wt.guimall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder first through the protected factory lets a subclass supply its own
    // clearing step.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The selection box is cast to the field's CheckBox type, so the view with this id has to be a
    // CheckBox.
    view = finder.findRequiredView(source, R.id.image_select, "field 'imageSelect'");
    target.imageSelect = finder.castView(view, R.id.image_select, "field 'imageSelect'");
    // Each quoted field name only labels the error raised when the id is missing or its type does
    // not match.
    view = finder.findRequiredView(source, R.id.image_collection_icon, "field 'imageCollectionIcon'");
    target.imageCollectionIcon = finder.castView(view, R.id.image_collection_icon, "field 'imageCollectionIcon'");
    view = finder.findRequiredView(source, R.id.text_collection_name, "field 'textCollectionName'");
    target.textCollectionName = finder.castView(view, R.id.text_collection_name, "field 'textCollectionName'");
    view = finder.findRequiredView(source, R.id.text_collection_price, "field 'textCollectionPrice'");
    target.textCollectionPrice = finder.castView(view, R.id.text_collection_price, "field 'textCollectionPrice'");
    view = finder.findRequiredView(source, R.id.text_collection_yue, "field 'textCollectionYue'");
    target.textCollectionYue = finder.castView(view, R.id.text_collection_yue, "field 'textCollectionYue'");
    view = finder.findRequiredView(source, R.id.image_collection_add, "field 'imageCollectionAdd'");
    target.imageCollectionAdd = finder.castView(view, R.id.image_collection_add, "field 'imageCollectionAdd'");
    // The caller keeps this unbinder to clear the fields later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound holder so that unbind clears exactly the fields set by bind.
   */
  protected static class InnerUnbinder<T extends CollectionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so repeated unbinding fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder after clearing is what makes the check above fire on a second call.
      target = null;
    }

    /**
     * Lists the same six fields as bind; a field added there needs clearing here too.
     */
    protected void unbind(T target) {
      target.imageSelect = null;
      target.imageCollectionIcon = null;
      target.textCollectionName = null;
      target.textCollectionPrice = null;
      target.textCollectionYue = null;
      target.imageCollectionAdd = null;
    }
  }
}
