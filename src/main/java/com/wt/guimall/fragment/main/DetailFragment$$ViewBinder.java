/*
 * Binds the view fields of a DetailFragment to views found by resource id, and clears them again
 * later. bind looks up each of eighteen required views in the given source, casts each one to its
 * field's declared type and stores it on the target. It then returns an InnerUnbinder that holds
 * that target. Calling unbind on that object sets the same eighteen fields to null and drops the
 * reference, so the expected order is bind first and unbind once afterwards.
 */
package com.wt.guimall.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ViewBinder<T> {
  /**
   * The source is the object the Finder searches, such as an inflated view. The Unbinder is
   * created before any lookup, so it holds the target from the start.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines finds the view and then casts it. The quoted text names the field, so a
    // failed lookup or cast reports which binding broke. findRequiredView throws instead of
    // returning null, so once bind returns, every field assigned below is non-null.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_detail_share, "field 'imageDetailShare'");
    target.imageDetailShare = finder.castView(view, R.id.image_detail_share, "field 'imageDetailShare'");
    view = finder.findRequiredView(source, R.id.image_detail_collection, "field 'imageDetailCollection'");
    target.imageDetailCollection = finder.castView(view, R.id.image_detail_collection, "field 'imageDetailCollection'");
    view = finder.findRequiredView(source, R.id.text_detail_comment, "field 'textDetailComment'");
    target.textDetailComment = finder.castView(view, R.id.text_detail_comment, "field 'textDetailComment'");
    view = finder.findRequiredView(source, R.id.recycler_comment, "field 'recyclerComment'");
    target.recyclerComment = finder.castView(view, R.id.recycler_comment, "field 'recyclerComment'");
    view = finder.findRequiredView(source, R.id.recycler_meal, "field 'recyclerMeal'");
    target.recyclerMeal = finder.castView(view, R.id.recycler_meal, "field 'recyclerMeal'");
    view = finder.findRequiredView(source, R.id.text_detail_name, "field 'textDetailName'");
    target.textDetailName = finder.castView(view, R.id.text_detail_name, "field 'textDetailName'");
    view = finder.findRequiredView(source, R.id.text_detail_price, "field 'textDetailPrice'");
    target.textDetailPrice = finder.castView(view, R.id.text_detail_price, "field 'textDetailPrice'");
    view = finder.findRequiredView(source, R.id.text_detail_xiao, "field 'textDetailXiao'");
    target.textDetailXiao = finder.castView(view, R.id.text_detail_xiao, "field 'textDetailXiao'");
    view = finder.findRequiredView(source, R.id.text_detail_chan, "field 'textDetailChan'");
    target.textDetailChan = finder.castView(view, R.id.text_detail_chan, "field 'textDetailChan'");
    view = finder.findRequiredView(source, R.id.text_detail_gui, "field 'textDetailGui'");
    target.textDetailGui = finder.castView(view, R.id.text_detail_gui, "field 'textDetailGui'");
    view = finder.findRequiredView(source, R.id.text_detail_comment_number, "field 'textDetailCommentNumber'");
    target.textDetailCommentNumber = finder.castView(view, R.id.text_detail_comment_number, "field 'textDetailCommentNumber'");
    view = finder.findRequiredView(source, R.id.recycler_detail, "field 'recyclerDetail'");
    target.recyclerDetail = finder.castView(view, R.id.recycler_detail, "field 'recyclerDetail'");
    view = finder.findRequiredView(source, R.id.recycler_tui, "field 'recyclerTui'");
    target.recyclerTui = finder.castView(view, R.id.recycler_tui, "field 'recyclerTui'");
    view = finder.findRequiredView(source, R.id.text_detail_buy, "field 'textDetailBuy'");
    target.textDetailBuy = finder.castView(view, R.id.text_detail_buy, "field 'textDetailBuy'");
    view = finder.findRequiredView(source, R.id.text_detail_car, "field 'textDetailCar'");
    target.textDetailCar = finder.castView(view, R.id.text_detail_car, "field 'textDetailCar'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The returned Unbinder is the only handle that can later clear these eighteen fields.
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own InnerUnbinder that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind. The target is null after the first unbind, and that is
   * how a second call is detected.
   */
  protected static class InnerUnbinder<T extends DetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind reaches this line with the target already null, and it fails loudly
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means this Unbinder no longer keeps the fragment
      // reachable.
      target = null;
    }

    /**
     * Clears exactly the set of fields that bind assigned. A field added to bind needs a matching
     * line here, or its view stays referenced after unbind.
     */
    protected void unbind(T target) {
      target.banner = null;
      target.imageBack = null;
      target.imageDetailShare = null;
      target.imageDetailCollection = null;
      target.textDetailComment = null;
      target.recyclerComment = null;
      target.recyclerMeal = null;
      target.textDetailName = null;
      target.textDetailPrice = null;
      target.textDetailXiao = null;
      target.textDetailChan = null;
      target.textDetailGui = null;
      target.textDetailCommentNumber = null;
      target.recyclerDetail = null;
      target.recyclerTui = null;
      target.textDetailBuy = null;
      target.textDetailCar = null;
      target.scrollView = null;
    }
  }
}
