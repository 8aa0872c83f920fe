/*
 * Fills the icon, name and price fields of a GoodsAdapter row holder and returns an Unbinder that
 * nulls them again. bind resolves each view by id in turn and casts it to the field's type. The
 * Unbinder clears all three fields on its single allowed call.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of GoodsAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if its id is missing from the row. The quoted description names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.image_goods_icon, "field 'imageGoodsIcon'");
    target.imageGoodsIcon = finder.castView(view, R.id.image_goods_icon, "field 'imageGoodsIcon'");
    view = finder.findRequiredView(source, R.id.text_goods_name, "field 'textGoodsName'");
    target.textGoodsName = finder.castView(view, R.id.text_goods_name, "field 'textGoodsName'");
    view = finder.findRequiredView(source, R.id.text_goods_money, "field 'textGoodsMoney'");
    target.textGoodsMoney = finder.castView(view, R.id.text_goods_money, "field 'textGoodsMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target has already been nulled after the first clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field that bind assigned is nulled here, so the views are no longer referenced from
     * the holder.
     */
    protected void unbind(T target) {
      target.imageGoodsIcon = null;
      target.textGoodsName = null;
      target.textGoodsMoney = null;
    }
  }
}
