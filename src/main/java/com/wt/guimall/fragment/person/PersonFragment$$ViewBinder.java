/*
 * Binds each widget field of PersonFragment to its view in a layout and later clears them. bind
 * looks up every required id in the source, casts the found view to the field's declared type and
 * stores it on the fragment. It then returns an InnerUnbinder that keeps the fragment so unbind
 * can null the same fields when the view goes away. bind must run before the fragment touches any
 * of these fields. After unbind those fields are null again.
 */
package com.wt.guimall.fragment.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;
import com.wt.guimall.weight.CircleImageView;

/**
 * Implements ViewBinder for PersonFragment or any subclass of it, so a subclass shares these
 * lookups for the fields it inherits.
 */
public class PersonFragment$$ViewBinder<T extends com.wt.guimall.fragment.person.PersonFragment> implements ViewBinder<T> {
  /**
   * Fills thirty fields in a fixed order and returns an Unbinder for them; finder decides how a
   * view is found in source, so the same code serves any kind of source object the finder
   * supports.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it is only handed back once every lookup
    // succeeds, so an exception partway leaves earlier fields set with nothing returned to clear
    // them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's type; the quoted field name is what those failures report, so it must
    // match the field being assigned.
    target.imagePersonSetting = finder.castView(finder.<View>findRequiredView(source, R.id.image_person_setting, "field 'imagePersonSetting'"), R.id.image_person_setting, "field 'imagePersonSetting'");
    target.imagePersonMessage = finder.castView(finder.<View>findRequiredView(source, R.id.image_person_message, "field 'imagePersonMessage'"), R.id.image_person_message, "field 'imagePersonMessage'");
    target.imagePersonHead = finder.castView(finder.<View>findRequiredView(source, R.id.image_person_head, "field 'imagePersonHead'"), R.id.image_person_head, "field 'imagePersonHead'");
    target.linearPersonSetting = finder.castView(finder.<View>findRequiredView(source, R.id.linear_person_setting, "field 'linearPersonSetting'"), R.id.linear_person_setting, "field 'linearPersonSetting'");
    target.linearPersonBalance = finder.castView(finder.<View>findRequiredView(source, R.id.linear_person_balance, "field 'linearPersonBalance'"), R.id.linear_person_balance, "field 'linearPersonBalance'");
    // The id relative_balance_coupon feeds the field linearPersonCoupon, which is declared as a
    // LinearLayout, so the view under that id must be a LinearLayout or subclass or the cast
    // fails.
    target.linearPersonCoupon = finder.castView(finder.<View>findRequiredView(source, R.id.relative_balance_coupon, "field 'linearPersonCoupon'"), R.id.relative_balance_coupon, "field 'linearPersonCoupon'");
    target.relativeBalanceIntegral = finder.castView(finder.<View>findRequiredView(source, R.id.relative_balance_integral, "field 'relativeBalanceIntegral'"), R.id.relative_balance_integral, "field 'relativeBalanceIntegral'");
    target.relativePersonAddress = finder.castView(finder.<View>findRequiredView(source, R.id.relative_person_address, "field 'relativePersonAddress'"), R.id.relative_person_address, "field 'relativePersonAddress'");
    target.relativePersonCar = finder.castView(finder.<View>findRequiredView(source, R.id.relative_person_car, "field 'relativePersonCar'"), R.id.relative_person_car, "field 'relativePersonCar'");
    target.relativePersonComment = finder.castView(finder.<View>findRequiredView(source, R.id.relative_person_comment, "field 'relativePersonComment'"), R.id.relative_person_comment, "field 'relativePersonComment'");
    target.relativePersonCollection = finder.castView(finder.<View>findRequiredView(source, R.id.relative_person_collection, "field 'relativePersonCollection'"), R.id.relative_person_collection, "field 'relativePersonCollection'");
    target.relativePersonAfter = finder.castView(finder.<View>findRequiredView(source, R.id.relative_person_after, "field 'relativePersonAfter'"), R.id.relative_person_after, "field 'relativePersonAfter'");
    target.relativePersonAll = finder.castView(finder.<View>findRequiredView(source, R.id.relative_person_all, "field 'relativePersonAll'"), R.id.relative_person_all, "field 'relativePersonAll'");
    target.linearPersonPayment = finder.castView(finder.<View>findRequiredView(source, R.id.linear_person_payment, "field 'linearPersonPayment'"), R.id.linear_person_payment, "field 'linearPersonPayment'");
    target.linearPersonDistribution = finder.castView(finder.<View>findRequiredView(source, R.id.linear_person_distribution, "field 'linearPersonDistribution'"), R.id.linear_person_distribution, "field 'linearPersonDistribution'");
    target.linearPersonRecipient = finder.castView(finder.<View>findRequiredView(source, R.id.linear_person_recipient, "field 'linearPersonRecipient'"), R.id.linear_person_recipient, "field 'linearPersonRecipient'");
    target.linearPersonNoComment = finder.castView(finder.<View>findRequiredView(source, R.id.linear_person_no_comment, "field 'linearPersonNoComment'"), R.id.linear_person_no_comment, "field 'linearPersonNoComment'");
    target.linearPersonAfterSale = finder.castView(finder.<View>findRequiredView(source, R.id.linear_person_after_sale, "field 'linearPersonAfterSale'"), R.id.linear_person_after_sale, "field 'linearPersonAfterSale'");
    target.textPersonName = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_name, "field 'textPersonName'"), R.id.text_person_name, "field 'textPersonName'");
    target.textPersonPhone = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_phone, "field 'textPersonPhone'"), R.id.text_person_phone, "field 'textPersonPhone'");
    target.textPersonBalance = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_balance, "field 'textPersonBalance'"), R.id.text_person_balance, "field 'textPersonBalance'");
    target.textPersonCoupon = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_coupon, "field 'textPersonCoupon'"), R.id.text_person_coupon, "field 'textPersonCoupon'");
    target.textPersonIntegral = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_integral, "field 'textPersonIntegral'"), R.id.text_person_integral, "field 'textPersonIntegral'");
    target.textPersonDfk = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_dfk, "field 'textPersonDfk'"), R.id.text_person_dfk, "field 'textPersonDfk'");
    target.textPersonDps = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_dps, "field 'textPersonDps'"), R.id.text_person_dps, "field 'textPersonDps'");
    target.textPersonDsh = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_dsh, "field 'textPersonDsh'"), R.id.text_person_dsh, "field 'textPersonDsh'");
    target.textPersonDpl = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_dpl, "field 'textPersonDpl'"), R.id.text_person_dpl, "field 'textPersonDpl'");
    target.textPersonTk = finder.castView(finder.<View>findRequiredView(source, R.id.text_person_tk, "field 'textPersonTk'"), R.id.text_person_tk, "field 'textPersonTk'");
    // viewMessage is declared as a plain View, so the found view is assigned directly with no cast
    // step.
    target.viewMessage = finder.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
    // relativeUserBalance is the last field bound; adding a field here also needs a matching null
    // assignment in unbind(T).
    target.relativeUserBalance = finder.castView(finder.<View>findRequiredView(source, R.id.relative_user_balance, "field 'relativeUserBalance'"), R.id.relative_user_balance, "field 'relativeUserBalance'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subclass whose unbind(T)
   * also clears that subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs, and the state of that reference shows whether the
   * bindings are still live.
   */
  protected static class InnerUnbinder<T extends com.wt.guimall.fragment.person.PersonFragment> implements Unbinder {
    /**
     * Non-null means the bindings are still live; null means unbind has already run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so every subclass keeps the one-shot guard and the clearing order below.
     */
    @Override public final void unbind() {
      // A second unbind on the same instance throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(T) returns, so if clearing throws, the reference is kept and the
      // guard still allows another try.
      target = null;
    }

    /**
     * Sets to null each of the thirty fields that bind assigns, so the fragment keeps no
     * references to the old view tree.
     */
    protected void unbind(T target) {
      target.imagePersonSetting = null;
      target.imagePersonMessage = null;
      target.imagePersonHead = null;
      target.linearPersonSetting = null;
      target.linearPersonBalance = null;
      target.linearPersonCoupon = null;
      target.relativeBalanceIntegral = null;
      target.relativePersonAddress = null;
      target.relativePersonCar = null;
      target.relativePersonComment = null;
      target.relativePersonCollection = null;
      target.relativePersonAfter = null;
      target.relativePersonAll = null;
      target.linearPersonPayment = null;
      target.linearPersonDistribution = null;
      target.linearPersonRecipient = null;
      target.linearPersonNoComment = null;
      target.linearPersonAfterSale = null;
      target.textPersonName = null;
      target.textPersonPhone = null;
      target.textPersonBalance = null;
      target.textPersonCoupon = null;
      target.textPersonIntegral = null;
      target.textPersonDfk = null;
      target.textPersonDps = null;
      target.textPersonDsh = null;
      target.textPersonDpl = null;
      target.textPersonTk = null;
      target.viewMessage = null;
      target.relativeUserBalance = null;
    }
  }
}
