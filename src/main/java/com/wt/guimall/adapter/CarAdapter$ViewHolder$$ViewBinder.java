/*
 * Finds the nine views of a cart row (check box, icon, name, price, struck-through price, content
 * text, minus, quantity and plus) and assigns them to a CarAdapter.ViewHolder. It returns an
 * unbinder that nulls the same nine fields. The holder's constructor supplies its item view as the
 * source, so all nine ids have to exist in that layout.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class CarAdapter$ViewHolder$$ViewBinder<T extends CarAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. If a lookup fails, the exception propagates and no
   * unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup-and-cast pair throws with the quoted field name when the id is absent or its
    // view has a different type, for example a TextView found where a CheckBox is declared.
    view = finder.findRequiredView(source, R.id.image_select, "field 'imageSelect'");
    target.imageSelect = finder.castView(view, R.id.image_select, "field 'imageSelect'");
    view = finder.findRequiredView(source, R.id.image_car_icon, "field 'imageCarIcon'");
    target.imageCarIcon = finder.castView(view, R.id.image_car_icon, "field 'imageCarIcon'");
    view = finder.findRequiredView(source, R.id.text_car_name, "field 'textCarName'");
    target.textCarName = finder.castView(view, R.id.text_car_name, "field 'textCarName'");
    view = finder.findRequiredView(source, R.id.text_car_price, "field 'textCarPrice'");
    target.textCarPrice = finder.castView(view, R.id.text_car_price, "field 'textCarPrice'");
    view = finder.findRequiredView(source, R.id.text_car_yuan, "field 'textCarYuan'");
    target.textCarYuan = finder.castView(view, R.id.text_car_yuan, "field 'textCarYuan'");
    view = finder.findRequiredView(source, R.id.text_car_conent, "field 'textCarConent'");
    target.textCarConent = finder.castView(view, R.id.text_car_conent, "field 'textCarConent'");
    view = finder.findRequiredView(source, R.id.image_car_jian, "field 'imageCarJian'");
    target.imageCarJian = finder.castView(view, R.id.image_car_jian, "field 'imageCarJian'");
    view = finder.findRequiredView(source, R.id.text_car_num, "field 'textCarNum'");
    target.textCarNum = finder.castView(view, R.id.text_car_num, "field 'textCarNum'");
    view = finder.findRequiredView(source, R.id.image_car_jia, "field 'imageCarJia'");
    target.imageCarJia = finder.castView(view, R.id.image_car_jia, "field 'imageCarJia'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps one target reference until unbind, which is what makes unbinding single-use.
   */
  protected static class InnerUnbinder<T extends CarAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the fields first and then drops the target. Any later call sees null and throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all nine fields set by bind; a field added to bind needs its null here as well.
     */
    protected void unbind(T target) {
      target.imageSelect = null;
      target.imageCarIcon = null;
      target.textCarName = null;
      target.textCarPrice = null;
      target.textCarYuan = null;
      target.textCarConent = null;
      target.imageCarJian = null;
      target.textCarNum = null;
      target.imageCarJia = null;
    }
  }
}
