/*
 * Finds each view a RechargeFragment needs inside a source view, stores it in the matching field,
 * and returns an unbinder that clears those same fields. bind resolves twelve views in a fixed
 * order: findRequiredView looks each id up in source, and castView converts the result to the
 * field's type. The returned unbinder holds the fragment until unbind is called. unbind may run
 * only once per bind.
 */
package com.wt.guimall.fragment.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ViewBinder<T> {
  /**
   * Each description string passed to the finder names the field, so a missing id or a wrong view
   * type can be traced to the field that caused it. Fields are assigned one at a time, so a
   * failure partway leaves the earlier fields already set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_recharge_one, "field 'textRechargeOne'");
    target.textRechargeOne = finder.castView(view, R.id.text_recharge_one, "field 'textRechargeOne'");
    view = finder.findRequiredView(source, R.id.text_recharge_three, "field 'textRechargeThree'");
    target.textRechargeThree = finder.castView(view, R.id.text_recharge_three, "field 'textRechargeThree'");
    view = finder.findRequiredView(source, R.id.text_recharge_five, "field 'textRechargeFive'");
    target.textRechargeFive = finder.castView(view, R.id.text_recharge_five, "field 'textRechargeFive'");
    view = finder.findRequiredView(source, R.id.text_recharge_ten, "field 'textRechargeTen'");
    target.textRechargeTen = finder.castView(view, R.id.text_recharge_ten, "field 'textRechargeTen'");
    view = finder.findRequiredView(source, R.id.edit_recharge_price, "field 'editRechargePrice'");
    target.editRechargePrice = finder.castView(view, R.id.edit_recharge_price, "field 'editRechargePrice'");
    view = finder.findRequiredView(source, R.id.image_recharge_ali, "field 'imageRechargeAli'");
    target.imageRechargeAli = finder.castView(view, R.id.image_recharge_ali, "field 'imageRechargeAli'");
    view = finder.findRequiredView(source, R.id.relative_recharge_ali, "field 'relativeRechargeAli'");
    target.relativeRechargeAli = finder.castView(view, R.id.relative_recharge_ali, "field 'relativeRechargeAli'");
    view = finder.findRequiredView(source, R.id.image_recharge_wei, "field 'imageRechargeWei'");
    target.imageRechargeWei = finder.castView(view, R.id.image_recharge_wei, "field 'imageRechargeWei'");
    view = finder.findRequiredView(source, R.id.relative_recharge_wei, "field 'relativeRechargeWei'");
    target.relativeRechargeWei = finder.castView(view, R.id.relative_recharge_wei, "field 'relativeRechargeWei'");
    view = finder.findRequiredView(source, R.id.text_recharge_explain, "field 'textRechargeExplain'");
    target.textRechargeExplain = finder.castView(view, R.id.text_recharge_explain, "field 'textRechargeExplain'");
    view = finder.findRequiredView(source, R.id.btn_recharge_sure, "field 'btnRechargeSure'");
    target.btnRechargeSure = finder.castView(view, R.id.btn_recharge_sure, "field 'btnRechargeSure'");
    view = finder.findRequiredView(source, R.id.text_recharge_xie, "field 'textRechargeXie'");
    target.textRechargeXie = finder.castView(view, R.id.text_recharge_xie, "field 'textRechargeXie'");
    return unbinder;
  }

  /**
   * Protected factory hook: a subclass binder can override it to return an InnerUnbinder subclass
   * that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * A non-null target means the bindings are still live; null marks them as cleared.
   */
  protected static class InnerUnbinder<T extends RechargeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only guard cannot be skipped: a second call finds target null and throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference only after unbind(target) has run is what makes any later call fail
      // the guard above.
      target = null;
    }

    /**
     * Nulls exactly the twelve fields that bind assigned, so the fragment stops referencing views
     * after its view hierarchy is torn down. Subclasses extend this method rather than unbind().
     */
    protected void unbind(T target) {
      target.textRechargeOne = null;
      target.textRechargeThree = null;
      target.textRechargeFive = null;
      target.textRechargeTen = null;
      target.editRechargePrice = null;
      target.imageRechargeAli = null;
      target.relativeRechargeAli = null;
      target.imageRechargeWei = null;
      target.relativeRechargeWei = null;
      target.textRechargeExplain = null;
      target.btnRechargeSure = null;
      target.textRechargeXie = null;
    }
  }
}
