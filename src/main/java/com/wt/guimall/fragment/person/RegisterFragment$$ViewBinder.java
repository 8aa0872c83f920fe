/*
 * Binds the registration screen's nine views into a RegisterFragment and later clears them. bind
 * looks up each required view by resource id, casts it to the field's type and assigns it to the
 * target. It then returns an InnerUnbinder that holds the target. A single later call to unbind()
 * nulls the same fields and drops the target, so bind must run before unbind, and unbind must run
 * only once.
 */
package com.wt.guimall.fragment.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups but returned only after every field is
        // assigned, so the caller never receives an unbinder for a half-bound target.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each quoted field name is only the label that the lookup and cast use in their error
        // text; the id decides which view is found.
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        view = finder.findRequiredView(source, R.id.text_register_login, "field 'textRegisterLogin'");
        target.textRegisterLogin = finder.castView(view, R.id.text_register_login, "field 'textRegisterLogin'");
        view = finder.findRequiredView(source, R.id.text_register_code, "field 'textRegisterCode'");
        target.textRegisterCode = finder.castView(view, R.id.text_register_code, "field 'textRegisterCode'");
        view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'editRegisterPhone'");
        target.editRegisterPhone = finder.castView(view, R.id.edit_register_phone, "field 'editRegisterPhone'");
        view = finder.findRequiredView(source, R.id.edit_register_code, "field 'editRegisterCode'");
        target.editRegisterCode = finder.castView(view, R.id.edit_register_code, "field 'editRegisterCode'");
        view = finder.findRequiredView(source, R.id.edit_register_pwd, "field 'editRegisterPwd'");
        target.editRegisterPwd = finder.castView(view, R.id.edit_register_pwd, "field 'editRegisterPwd'");
        view = finder.findRequiredView(source, R.id.linear_back, "field 'linearBack'");
        target.linearBack = finder.castView(view, R.id.linear_back, "field 'linearBack'");
        view = finder.findRequiredView(source, R.id.text_top, "field 'textTop'");
        target.textTop = finder.castView(view, R.id.text_top, "field 'textTop'");
        view = finder.findRequiredView(source, R.id.text_recharge_xie, "field 'textRechargeXie'");
        target.textRechargeXie = finder.castView(view, R.id.text_recharge_xie, "field 'textRechargeXie'");
        return unbinder;
    }

    /**
     * A subclass can override this to return its own InnerUnbinder whose unbind(T) clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends RegisterFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because the method nulls target after the first call, any second call reaches this
            // check and throws instead of touching the fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Releasing the reference stops the unbinder from keeping the fragment alive and marks
            // the bindings as cleared.
            target = null;
        }

        /**
         * These must be exactly the fields that bind assigns, so a view added to bind also needs a
         * line here.
         */
        protected void unbind(T target) {
            target.btnRegister = null;
            target.textRegisterLogin = null;
            target.textRegisterCode = null;
            target.editRegisterPhone = null;
            target.editRegisterCode = null;
            target.editRegisterPwd = null;
            target.linearBack = null;
            target.textTop = null;
            target.textRechargeXie = null;
        }
    }
}
