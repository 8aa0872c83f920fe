/*
 * Looks up six views by resource id inside a source view and stores each one in the matching field
 * of an AddressAdapter target. It then returns an unbinder that nulls those same six fields again.
 * bind has to run before unbind, and each returned unbinder can be used only once.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class AddressAdapter$$ViewBinder<T extends AddressAdapter> implements ViewBinder<T> {
  /**
   * Each required lookup is paired with a cast to the field's declared type. The quoted text names
   * the field in the error that ButterKnife raises when the view is missing or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_address_name, "field 'textAddressName'");
    target.textAddressName = finder.castView(view, R.id.text_address_name, "field 'textAddressName'");
    view = finder.findRequiredView(source, R.id.text_address_phone, "field 'textAddressPhone'");
    target.textAddressPhone = finder.castView(view, R.id.text_address_phone, "field 'textAddressPhone'");
    view = finder.findRequiredView(source, R.id.text_address_address, "field 'textAddressAddress'");
    target.textAddressAddress = finder.castView(view, R.id.text_address_address, "field 'textAddressAddress'");
    view = finder.findRequiredView(source, R.id.image_select, "field 'imageSelect'");
    target.imageSelect = finder.castView(view, R.id.image_select, "field 'imageSelect'");
    view = finder.findRequiredView(source, R.id.text_address_edit, "field 'textAddressEdit'");
    target.textAddressEdit = finder.castView(view, R.id.text_address_edit, "field 'textAddressEdit'");
    view = finder.findRequiredView(source, R.id.text_address_delete, "field 'textAddressDelete'");
    target.textAddressDelete = finder.castView(view, R.id.text_address_delete, "field 'textAddressDelete'");
    // The unbinder keeps the target it was created for, so it must be the one used to release
    // these views.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws, rather than quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is an overridable hook. unbind() calls it exactly once with the target it still holds,
     * and only then drops that reference.
     */
    protected void unbind(T target) {
      target.textAddressName = null;
      target.textAddressPhone = null;
      target.textAddressAddress = null;
      target.imageSelect = null;
      target.textAddressEdit = null;
      target.textAddressDelete = null;
    }
  }
}
