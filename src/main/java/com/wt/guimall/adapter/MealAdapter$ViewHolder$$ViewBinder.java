package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of MealAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class MealAdapter$ViewHolder$$ViewBinder<T extends MealAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_sale_icon, "field 'imageSaleIcon'");
    target.imageSaleIcon = finder.castView(view, R.id.image_sale_icon, "field 'imageSaleIcon'");
    view = finder.findRequiredView(source, R.id.text_sale_name, "field 'textSaleName'");
    target.textSaleName = finder.castView(view, R.id.text_sale_name, "field 'textSaleName'");
    view = finder.findRequiredView(source, R.id.text_sale_price, "field 'textSalePrice'");
    target.textSalePrice = finder.castView(view, R.id.text_sale_price, "field 'textSalePrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MealAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageSaleIcon = null;
      target.textSaleName = null;
      target.textSalePrice = null;
    }
  }
}
