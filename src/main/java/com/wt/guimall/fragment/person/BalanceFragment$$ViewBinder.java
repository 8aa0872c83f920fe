/*
 * Connects the views of a BalanceFragment layout to its fields and later releases them. bind looks
 * up each required id in the source, casts the found view to the field's type and stores it on the
 * target. It then returns an InnerUnbinder that holds the target. Calling unbind on that object
 * nulls the same nine fields and drops the target, so the calls must come in the order bind, then
 * unbind once.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class BalanceFragment$$ViewBinder<T extends com.wt.guimall.fragment.person.BalanceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every field is set, so
    // a failed lookup means no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field in the error Butter Knife raises when a required id
    // is not found or the view has the wrong type.
    target.imageBack = finder.castView(finder.findRequiredView(source, R.id.image_back, "field 'imageBack'"), R.id.image_back, "field 'imageBack'");
    target.textTop = finder.castView(finder.findRequiredView(source, R.id.text_top, "field 'textTop'"), R.id.text_top, "field 'textTop'");
    target.textBalancePrice = finder.castView(finder.findRequiredView(source, R.id.text_balance_price, "field 'textBalancePrice'"), R.id.text_balance_price, "field 'textBalancePrice'");
    target.linearBalanceRecharge = finder.castView(finder.findRequiredView(source, R.id.linear_balance_recharge, "field 'linearBalanceRecharge'"), R.id.linear_balance_recharge, "field 'linearBalanceRecharge'");
    target.linearRecord = finder.castView(finder.findRequiredView(source, R.id.linear_record, "field 'linearRecord'"), R.id.linear_record, "field 'linearRecord'");
    target.relativeBalanceCoupon = finder.castView(finder.findRequiredView(source, R.id.relative_balance_coupon, "field 'relativeBalanceCoupon'"), R.id.relative_balance_coupon, "field 'relativeBalanceCoupon'");
    target.relativeBalanceIntegral = finder.castView(finder.findRequiredView(source, R.id.relative_balance_integral, "field 'relativeBalanceIntegral'"), R.id.relative_balance_integral, "field 'relativeBalanceIntegral'");
    target.textBalanceCoupon = finder.castView(finder.findRequiredView(source, R.id.text_balance_coupon, "field 'textBalanceCoupon'"), R.id.text_balance_coupon, "field 'textBalanceCoupon'");
    target.textBalanceIntegral = finder.castView(finder.findRequiredView(source, R.id.text_balance_integral, "field 'textBalanceIntegral'"), R.id.text_balance_integral, "field 'textBalanceIntegral'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that also clears fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.wt.guimall.fragment.person.BalanceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind, so the fragment keeps no reference to the released
     * views.
     */
    protected void unbind(T target) {
      target.imageBack = null;
      target.textTop = null;
      target.textBalancePrice = null;
      target.linearBalanceRecharge = null;
      target.linearRecord = null;
      target.relativeBalanceCoupon = null;
      target.relativeBalanceIntegral = null;
      target.textBalanceCoupon = null;
      target.textBalanceIntegral = null;
    }
  }
}
