/*
 * Binds the one LinearLayout of a RefundAdapter.ViewHolder, the container that RefundAdapter fills
 * with goods rows, and returns an unbinder that nulls it. The view is required, so a layout
 * without linear_refund_goods fails at bind with the field named.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of RefundAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class RefundAdapter$ViewHolder$$ViewBinder<T extends RefundAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.linear_refund_goods, "field 'linearRefundGoods'");
    target.linearRefundGoods = finder.castView(view, R.id.linear_refund_goods, "field 'linearRefundGoods'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RefundAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears the holder; any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.linearRefundGoods = null;
    }
  }
}
