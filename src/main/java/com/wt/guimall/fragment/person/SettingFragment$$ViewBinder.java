/*
 * Copies the five views of a SettingFragment's inflated layout into its fields and clears them
 * again. bind looks each id up in the source, casts the view to the field's type and stores it,
 * then returns an InnerUnbinder made through createUnbinder. That unbinder holds the target until
 * unbind nulls the same five fields, and it works only once.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: if an id is absent from the layout, Butter Knife fails the bind
    // with an error naming the field in the quoted text rather than leaving it null.
    target.textLoginForget = finder.castView(finder.findRequiredView(source, R.id.text_login_forget, "field 'textLoginForget'"), R.id.text_login_forget, "field 'textLoginForget'");
    target.relativeSettingPay = finder.castView(finder.findRequiredView(source, R.id.relative_setting_pay, "field 'relativeSettingPay'"), R.id.relative_setting_pay, "field 'relativeSettingPay'");
    target.btnSettingLoginout = finder.castView(finder.findRequiredView(source, R.id.btn_setting_loginout, "field 'btnSettingLoginout'"), R.id.btn_setting_loginout, "field 'btnSettingLoginout'");
    target.textSettingPay = finder.castView(finder.findRequiredView(source, R.id.text_setting_pay, "field 'textSettingPay'"), R.id.text_setting_pay, "field 'textSettingPay'");
    target.textSettingCode = finder.castView(finder.findRequiredView(source, R.id.text_setting_code, "field 'textSettingCode'"), R.id.text_setting_code, "field 'textSettingCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here and throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textLoginForget = null;
      target.relativeSettingPay = null;
      target.btnSettingLoginout = null;
      target.textSettingPay = null;
      target.textSettingCode = null;
    }
  }
}
