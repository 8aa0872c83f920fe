/*
 * Attaches the thirteen views of an order row's ViewHolder and later detaches them. bind looks up
 * each view by resource id in the source, casts it to the field's declared type and stores it on
 * the target, then returns an InnerUnbinder that holds that target. Calling unbind on the returned
 * object nulls every bound field and drops its own reference, so a second call fails. bind has to
 * run before the holder's fields are read, and unbind can run only once after it.
 */
package com.wt.guimall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;
import com.wt.guimall.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it wraps the same target the fields are written
    // to; a subclass can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is not found in source and uses the quoted field
    // description in its message, so one view missing from the row layout stops the whole bind;
    // castView then converts the view to the field's type.
    target.textOrderNumber = finder.castView(finder.findRequiredView(source, R.id.text_order_number, "field 'textOrderNumber'"), R.id.text_order_number, "field 'textOrderNumber'");
    target.textOrderType = finder.castView(finder.findRequiredView(source, R.id.text_order_type, "field 'textOrderType'"), R.id.text_order_type, "field 'textOrderType'");
    target.typeFlexBox = finder.castView(finder.findRequiredView(source, R.id.type_flex_box, "field 'typeFlexBox'"), R.id.type_flex_box, "field 'typeFlexBox'");
    target.textOrderPrice = finder.castView(finder.findRequiredView(source, R.id.text_order_price, "field 'textOrderPrice'"), R.id.text_order_price, "field 'textOrderPrice'");
    target.textPriceCount = finder.castView(finder.findRequiredView(source, R.id.text_price_count, "field 'textPriceCount'"), R.id.text_price_count, "field 'textPriceCount'");
    target.textOrderTime = finder.castView(finder.findRequiredView(source, R.id.text_order_time, "field 'textOrderTime'"), R.id.text_order_time, "field 'textOrderTime'");
    target.textOrderCancel = finder.castView(finder.findRequiredView(source, R.id.text_order_cancel, "field 'textOrderCancel'"), R.id.text_order_cancel, "field 'textOrderCancel'");
    target.textOrderPay = finder.castView(finder.findRequiredView(source, R.id.text_order_pay, "field 'textOrderPay'"), R.id.text_order_pay, "field 'textOrderPay'");
    target.textOrderRefund = finder.castView(finder.findRequiredView(source, R.id.text_order_refund, "field 'textOrderRefund'"), R.id.text_order_refund, "field 'textOrderRefund'");
    target.textOrderReturn = finder.castView(finder.findRequiredView(source, R.id.text_order_return, "field 'textOrderReturn'"), R.id.text_order_return, "field 'textOrderReturn'");
    target.textOrderDelivery = finder.castView(finder.findRequiredView(source, R.id.text_order_delivery, "field 'textOrderDelivery'"), R.id.text_order_delivery, "field 'textOrderDelivery'");
    target.textOrderAgain = finder.castView(finder.findRequiredView(source, R.id.text_order_again, "field 'textOrderAgain'"), R.id.text_order_again, "field 'textOrderAgain'");
    target.textOrderComment = finder.castView(finder.findRequiredView(source, R.id.text_order_comment, "field 'textOrderComment'"), R.id.text_order_comment, "field 'textOrderComment'");
    // The caller keeps this object and calls unbind on it when the holder's views should be
    // released.
    return unbinder;
  }

  /**
   * Hook for subclasses of the binder; the default wraps target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks that the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind lands here, because the first one cleared target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, so this unbinder no longer references the holder.
      target = null;
    }

    /**
     * Nulls the same thirteen fields that bind set; a subclass overriding it can clear extra state
     * of its own.
     */
    protected void unbind(T target) {
      target.textOrderNumber = null;
      target.textOrderType = null;
      target.typeFlexBox = null;
      target.textOrderPrice = null;
      target.textPriceCount = null;
      target.textOrderTime = null;
      target.textOrderCancel = null;
      target.textOrderPay = null;
      target.textOrderRefund = null;
      target.textOrderReturn = null;
      target.textOrderDelivery = null;
      target.textOrderAgain = null;
      target.textOrderComment = null;
    }
  }
}
