/*
 * Connects each view field of an OrderDetailFragment to the view with the matching resource id,
 * then returns an object that clears those fields again. bind looks up all 23 ids under the given
 * source, casts each view to its field's declared type and assigns it. It returns an
 * InnerUnbinder, created before any lookup, that wraps the target. That unbinder keeps the target
 * until its first unbind call, which nulls the same 23 fields in the same order and then drops the
 * target, so a second call fails instead of running again.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ViewBinder<T> {
  /**
   * Every lookup here is required: the quoted string names the field in the error raised when no
   * view with that id exists under source. A layout missing any of these ids stops binding at that
   * field, no unbinder is returned, and fields assigned before it stay set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass may return its own InnerUnbinder subtype; here it
    // only captures the target before the fields below are filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field's declared type, so a view of the wrong
    // class under text_detail_type fails here rather than later, when the fragment first uses the
    // field.
    target.textDetailType = finder.castView(finder.findRequiredView(source, R.id.text_detail_type, "field 'textDetailType'"), R.id.text_detail_type, "field 'textDetailType'");
    target.textOrderCancel = finder.castView(finder.findRequiredView(source, R.id.text_order_cancel, "field 'textOrderCancel'"), R.id.text_order_cancel, "field 'textOrderCancel'");
    target.textOrderPay = finder.castView(finder.findRequiredView(source, R.id.text_order_pay, "field 'textOrderPay'"), R.id.text_order_pay, "field 'textOrderPay'");
    target.textOrderRefund = finder.castView(finder.findRequiredView(source, R.id.text_order_refund, "field 'textOrderRefund'"), R.id.text_order_refund, "field 'textOrderRefund'");
    target.textOrderReturn = finder.castView(finder.findRequiredView(source, R.id.text_order_return, "field 'textOrderReturn'"), R.id.text_order_return, "field 'textOrderReturn'");
    target.textOrderDelivery = finder.castView(finder.findRequiredView(source, R.id.text_order_delivery, "field 'textOrderDelivery'"), R.id.text_order_delivery, "field 'textOrderDelivery'");
    target.textOrderAgain = finder.castView(finder.findRequiredView(source, R.id.text_order_again, "field 'textOrderAgain'"), R.id.text_order_again, "field 'textOrderAgain'");
    target.textOrderComment = finder.castView(finder.findRequiredView(source, R.id.text_order_comment, "field 'textOrderComment'"), R.id.text_order_comment, "field 'textOrderComment'");
    // The fragment declares relativeDetailBottom as a LinearLayout, so the view under
    // relative_detail_bottom must be one despite the field's name.
    target.relativeDetailBottom = finder.castView(finder.findRequiredView(source, R.id.relative_detail_bottom, "field 'relativeDetailBottom'"), R.id.relative_detail_bottom, "field 'relativeDetailBottom'");
    target.recyclerResult = finder.castView(finder.findRequiredView(source, R.id.recycler_result, "field 'recyclerResult'"), R.id.recycler_result, "field 'recyclerResult'");
    target.imageDetailCall = finder.castView(finder.findRequiredView(source, R.id.image_detail_call, "field 'imageDetailCall'"), R.id.image_detail_call, "field 'imageDetailCall'");
    target.recyclerGoods = finder.castView(finder.findRequiredView(source, R.id.recycler_goods, "field 'recyclerGoods'"), R.id.recycler_goods, "field 'recyclerGoods'");
    target.textDetailNumber = finder.castView(finder.findRequiredView(source, R.id.text_detail_number, "field 'textDetailNumber'"), R.id.text_detail_number, "field 'textDetailNumber'");
    target.textDetailPs = finder.castView(finder.findRequiredView(source, R.id.text_detail_ps, "field 'textDetailPs'"), R.id.text_detail_ps, "field 'textDetailPs'");
    target.textDetailPhone = finder.castView(finder.findRequiredView(source, R.id.text_detail_phone, "field 'textDetailPhone'"), R.id.text_detail_phone, "field 'textDetailPhone'");
    target.textDetailTime = finder.castView(finder.findRequiredView(source, R.id.text_detail_time, "field 'textDetailTime'"), R.id.text_detail_time, "field 'textDetailTime'");
    target.textDetailAddress = finder.castView(finder.findRequiredView(source, R.id.text_detail_address, "field 'textDetailAddress'"), R.id.text_detail_address, "field 'textDetailAddress'");
    target.textDetailYy = finder.castView(finder.findRequiredView(source, R.id.text_detail_yy, "field 'textDetailYy'"), R.id.text_detail_yy, "field 'textDetailYy'");
    target.textDetailXdsj = finder.castView(finder.findRequiredView(source, R.id.text_detail_xdsj, "field 'textDetailXdsj'"), R.id.text_detail_xdsj, "field 'textDetailXdsj'");
    target.textDetailPrice = finder.castView(finder.findRequiredView(source, R.id.text_detail_price, "field 'textDetailPrice'"), R.id.text_detail_price, "field 'textDetailPrice'");
    target.textDetailMoney = finder.castView(finder.findRequiredView(source, R.id.text_detail_money, "field 'textDetailMoney'"), R.id.text_detail_money, "field 'textDetailMoney'");
    target.relativeDetailPs = finder.castView(finder.findRequiredView(source, R.id.relative_detail_ps, "field 'relativeDetailPs'"), R.id.relative_detail_ps, "field 'relativeDetailPs'");
    target.textDetailName = finder.castView(finder.findRequiredView(source, R.id.text_detail_name, "field 'textDetailName'"), R.id.text_detail_name, "field 'textDetailName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds one fragment reference between bind and unbind; a null target doubles as the
   * already-unbound flag.
   */
  protected static class InnerUnbinder<T extends OrderDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind arrives here with target already null and throws, so each binding may be
      // unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so the fragment stays unreachable through this unbinder once
      // unbinding is done.
      target = null;
    }

    /**
     * Any field added to bind must also be nulled here, or that view stays referenced by the
     * fragment after unbinding.
     */
    protected void unbind(T target) {
      target.textDetailType = null;
      target.textOrderCancel = null;
      target.textOrderPay = null;
      target.textOrderRefund = null;
      target.textOrderReturn = null;
      target.textOrderDelivery = null;
      target.textOrderAgain = null;
      target.textOrderComment = null;
      target.relativeDetailBottom = null;
      target.recyclerResult = null;
      target.imageDetailCall = null;
      target.recyclerGoods = null;
      target.textDetailNumber = null;
      target.textDetailPs = null;
      target.textDetailPhone = null;
      target.textDetailTime = null;
      target.textDetailAddress = null;
      target.textDetailYy = null;
      target.textDetailXdsj = null;
      target.textDetailPrice = null;
      target.textDetailMoney = null;
      target.relativeDetailPs = null;
      target.textDetailName = null;
    }
  }
}
