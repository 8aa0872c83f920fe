/*
 * Fills the five view fields of an AllGoodsAdapter.ViewHolder from its row and returns an Unbinder
 * for later release, following Butter Knife's binder pattern. Each field is found by id with
 * findRequiredView, which fails when the layout lacks it, and is then cast by castView to the
 * field's declared type.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of AllGoodsAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class AllGoodsAdapter$ViewHolder$$ViewBinder<T extends AllGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first and returned once all five fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_all_icon, "field 'imageAllIcon'");
    target.imageAllIcon = finder.castView(view, R.id.image_all_icon, "field 'imageAllIcon'");
    view = finder.findRequiredView(source, R.id.text_all_name, "field 'textAllName'");
    target.textAllName = finder.castView(view, R.id.text_all_name, "field 'textAllName'");
    view = finder.findRequiredView(source, R.id.text_all_yue, "field 'textAllYue'");
    target.textAllYue = finder.castView(view, R.id.text_all_yue, "field 'textAllYue'");
    view = finder.findRequiredView(source, R.id.text_all_price, "field 'textAllPrice'");
    target.textAllPrice = finder.castView(view, R.id.text_all_price, "field 'textAllPrice'");
    // castView casts to the holder field's type, which is a TextView for imageGoodsCar.
    view = finder.findRequiredView(source, R.id.image_goods_car, "field 'imageGoodsCar'");
    target.imageGoodsCar = finder.castView(view, R.id.image_goods_car, "field 'imageGoodsCar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AllGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all five fields so the holder no longer references the row's views.
     */
    protected void unbind(T target) {
      target.imageAllIcon = null;
      target.textAllName = null;
      target.textAllYue = null;
      target.textAllPrice = null;
      target.imageGoodsCar = null;
    }
  }
}
