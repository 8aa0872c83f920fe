/*
 * Binds four views of a DetailAdapter.ViewHolder by id in Butter Knife's style and returns an
 * Unbinder that clears them later. Each lookup goes through findRequiredView, which fails when the
 * row layout lacks that id, and castView then converts the view to the field's declared type. The
 * InnerUnbinder keeps the holder only until unbind.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of DetailAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class DetailAdapter$ViewHolder$$ViewBinder<T extends DetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups; returning it is how the caller can later release the four
    // fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_order_icon, "field 'textOrderIcon'");
    target.textOrderIcon = finder.castView(view, R.id.text_order_icon, "field 'textOrderIcon'");
    view = finder.findRequiredView(source, R.id.text_order_name, "field 'textOrderName'");
    target.textOrderName = finder.castView(view, R.id.text_order_name, "field 'textOrderName'");
    view = finder.findRequiredView(source, R.id.text_order_price, "field 'textOrderPrice'");
    target.textOrderPrice = finder.castView(view, R.id.text_order_price, "field 'textOrderPrice'");
    view = finder.findRequiredView(source, R.id.text_goods_number, "field 'textGoodsNumber'");
    target.textGoodsNumber = finder.castView(view, R.id.text_goods_number, "field 'textGoodsNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, since the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling every field drops the holder's references to the row's views.
     */
    protected void unbind(T target) {
      target.textOrderIcon = null;
      target.textOrderName = null;
      target.textOrderPrice = null;
      target.textGoodsNumber = null;
    }
  }
}
