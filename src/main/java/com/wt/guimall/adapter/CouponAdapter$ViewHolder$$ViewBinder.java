/*
 * Binds the nine views of a coupon row to the fields of a CouponAdapter.ViewHolder and later
 * releases them. bind looks up each view by resource id in the source through the Finder, casts it
 * to the field's declared type and stores it on the holder. It then returns an InnerUnbinder that
 * keeps the same holder, and calling unbind on it sets every field bind filled back to null. The
 * unbinder works once: a second unbind call throws.
 */
package com.wt.guimall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking one of these ids fails here with the quoted
   * field description instead of leaving that field null.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_change_price, "field 'textChangePrice'");
    target.textChangePrice = finder.castView(view, R.id.text_change_price, "field 'textChangePrice'");
    view = finder.findRequiredView(source, R.id.text_change_content, "field 'textChangeContent'");
    target.textChangeContent = finder.castView(view, R.id.text_change_content, "field 'textChangeContent'");
    view = finder.findRequiredView(source, R.id.linear_change_left, "field 'linearChangeLeft'");
    target.linearChangeLeft = finder.castView(view, R.id.linear_change_left, "field 'linearChangeLeft'");
    view = finder.findRequiredView(source, R.id.text_change_name, "field 'textChangeName'");
    target.textChangeName = finder.castView(view, R.id.text_change_name, "field 'textChangeName'");
    view = finder.findRequiredView(source, R.id.text_change_time, "field 'textChangeTime'");
    target.textChangeTime = finder.castView(view, R.id.text_change_time, "field 'textChangeTime'");
    view = finder.findRequiredView(source, R.id.text_change_integral, "field 'textChangeIntegral'");
    target.textChangeIntegral = finder.castView(view, R.id.text_change_integral, "field 'textChangeIntegral'");
    view = finder.findRequiredView(source, R.id.text_change_change, "field 'textChangeChange'");
    target.textChangeChange = finder.castView(view, R.id.text_change_change, "field 'textChangeChange'");
    view = finder.findRequiredView(source, R.id.text_change_use, "field 'textChangeUse'");
    target.textChangeUse = finder.castView(view, R.id.text_change_use, "field 'textChangeUse'");
    view = finder.findRequiredView(source, R.id.image_change_type, "field 'imageChangeType'");
    target.imageChangeType = finder.castView(view, R.id.image_change_type, "field 'imageChangeType'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass can return its own InnerUnbinder, for example one whose unbind
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder until unbind runs; the target field going null is also the record that
   * unbinding already happened.
   */
  protected static class InnerUnbinder<T extends CouponAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields bind assigned, so the holder no longer keeps those views
     * reachable.
     */
    protected void unbind(T target) {
      target.textChangePrice = null;
      target.textChangeContent = null;
      target.linearChangeLeft = null;
      target.textChangeName = null;
      target.textChangeTime = null;
      target.textChangeIntegral = null;
      target.textChangeChange = null;
      target.textChangeUse = null;
      target.imageChangeType = null;
    }
  }
}
