/*
 * Binds RefundDetailFragment's six view fields to views looked up by id in a layout source. bind
 * assigns the fields in order and then returns an InnerUnbinder that holds the target. unbind sets
 * the same six fields back to null and drops the target, so it may run only once per bind.
 */
package com.wt.guimall.fragment.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class RefundDetailFragment$$ViewBinder<T extends RefundDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id must be present and of the field's type, or the lookup fails with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'");
    target.recyclerMessage = finder.castView(view, R.id.recycler_message, "field 'recyclerMessage'");
    view = finder.findRequiredView(source, R.id.text_refund_number, "field 'textRefundNumber'");
    target.textRefundNumber = finder.castView(view, R.id.text_refund_number, "field 'textRefundNumber'");
    view = finder.findRequiredView(source, R.id.text_refund_refuse, "field 'textRefundRefuse'");
    target.textRefundRefuse = finder.castView(view, R.id.text_refund_refuse, "field 'textRefundRefuse'");
    view = finder.findRequiredView(source, R.id.text_refund_price, "field 'textRefundPrice'");
    target.textRefundPrice = finder.castView(view, R.id.text_refund_price, "field 'textRefundPrice'");
    view = finder.findRequiredView(source, R.id.text_shuo, "field 'textShuo'");
    target.textShuo = finder.castView(view, R.id.text_shuo, "field 'textShuo'");
    view = finder.findRequiredView(source, R.id.text_refund_time, "field 'textRefundTime'");
    target.textRefundTime = finder.castView(view, R.id.text_refund_time, "field 'textRefundTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RefundDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must list the same fields that bind assigns.
     */
    protected void unbind(T target) {
      target.recyclerMessage = null;
      target.textRefundNumber = null;
      target.textRefundRefuse = null;
      target.textRefundPrice = null;
      target.textShuo = null;
      target.textRefundTime = null;
    }
  }
}
