/*
 * Binds ten views from the fragment's layout into a ForgetFragment's fields, and returns an
 * unbinder that later sets them back to null. bind looks up and casts each view by resource id,
 * and createUnbinder supplies the InnerUnbinder that undoes this. The unbinder keeps the target
 * only until its first unbind call.
 */
package com.wt.guimall.fragment.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class ForgetFragment$$ViewBinder<T extends ForgetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_forget_phone, "field 'editForgetPhone'");
    target.editForgetPhone = finder.castView(view, R.id.edit_forget_phone, "field 'editForgetPhone'");
    view = finder.findRequiredView(source, R.id.text_register_code, "field 'textRegisterCode'");
    target.textRegisterCode = finder.castView(view, R.id.text_register_code, "field 'textRegisterCode'");
    view = finder.findRequiredView(source, R.id.text_forget_type, "field 'textForgetType'");
    target.textForgetType = finder.castView(view, R.id.text_forget_type, "field 'textForgetType'");
    view = finder.findRequiredView(source, R.id.text_forget_type1, "field 'textForgetType1'");
    target.textForgetType1 = finder.castView(view, R.id.text_forget_type1, "field 'textForgetType1'");
    view = finder.findRequiredView(source, R.id.btn_forget_sure, "field 'btnForgetSure'");
    target.btnForgetSure = finder.castView(view, R.id.btn_forget_sure, "field 'btnForgetSure'");
    view = finder.findRequiredView(source, R.id.edit_forget_code, "field 'editForgetCode'");
    target.editForgetCode = finder.castView(view, R.id.edit_forget_code, "field 'editForgetCode'");
    view = finder.findRequiredView(source, R.id.edit_forget_pwd, "field 'editForgetPwd'");
    target.editForgetPwd = finder.castView(view, R.id.edit_forget_pwd, "field 'editForgetPwd'");
    view = finder.findRequiredView(source, R.id.edit_forget_password, "field 'editForgetPassword'");
    target.editForgetPassword = finder.castView(view, R.id.edit_forget_password, "field 'editForgetPassword'");
    view = finder.findRequiredView(source, R.id.linear_back, "field 'linearBack'");
    target.linearBack = finder.castView(view, R.id.linear_back, "field 'linearBack'");
    view = finder.findRequiredView(source, R.id.text_top, "field 'textTop'");
    target.textTop = finder.castView(view, R.id.text_top, "field 'textTop'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass with extra
   * clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment from bind until unbind, so the fragment's fields can be released
   * once.
   */
  protected static class InnerUnbinder<T extends ForgetFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first clear, a second unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null the same ten fields that bind assigned, so the fragment no longer keeps
     * references to those views.
     */
    protected void unbind(T target) {
      target.editForgetPhone = null;
      target.textRegisterCode = null;
      target.textForgetType = null;
      target.textForgetType1 = null;
      target.btnForgetSure = null;
      target.editForgetCode = null;
      target.editForgetPwd = null;
      target.editForgetPassword = null;
      target.linearBack = null;
      target.textTop = null;
    }
  }
}
