/*
 * Connects the eight view fields of AddAddressFragment to views found by id in a layout, and later
 * clears them. bind looks up each view as required, casts it to the field's type and stores it on
 * the target. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same eight fields and drops its reference, so it works only once.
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

public class AddAddressFragment$$ViewBinder<T extends com.wt.guimall.fragment.person.AddAddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent from source.
    // castView converts the found view to the field's declared type before it is stored.
    view = finder.findRequiredView(source, R.id.edit_add_name, "field 'editAddName'");
    target.editAddName = finder.castView(view, R.id.edit_add_name, "field 'editAddName'");
    view = finder.findRequiredView(source, R.id.edit_add_phone, "field 'editAddPhone'");
    target.editAddPhone = finder.castView(view, R.id.edit_add_phone, "field 'editAddPhone'");
    view = finder.findRequiredView(source, R.id.text_add_address, "field 'textAddAddress'");
    target.textAddAddress = finder.castView(view, R.id.text_add_address, "field 'textAddAddress'");
    view = finder.findRequiredView(source, R.id.linear_add_address, "field 'linearAddAddress'");
    target.linearAddAddress = finder.castView(view, R.id.linear_add_address, "field 'linearAddAddress'");
    view = finder.findRequiredView(source, R.id.text_add_street, "field 'textAddStreet'");
    target.textAddStreet = finder.castView(view, R.id.text_add_street, "field 'textAddStreet'");
    view = finder.findRequiredView(source, R.id.linear_add_street, "field 'linearAddStreet'");
    target.linearAddStreet = finder.castView(view, R.id.linear_add_street, "field 'linearAddStreet'");
    view = finder.findRequiredView(source, R.id.edit_add_address, "field 'editAddAddress'");
    target.editAddAddress = finder.castView(view, R.id.edit_add_address, "field 'editAddAddress'");
    view = finder.findRequiredView(source, R.id.btn_add_submit, "field 'btnAddSubmit'");
    target.btnAddSubmit = finder.castView(view, R.id.btn_add_submit, "field 'btnAddSubmit'");
    return unbinder;
  }

  /**
   * It is protected so that a subclass can supply its own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.wt.guimall.fragment.person.AddAddressFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws and each unbinder releases
      // its bindings once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields bind sets. A field bound above but left out here would
     * keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.editAddName = null;
      target.editAddPhone = null;
      target.textAddAddress = null;
      target.linearAddAddress = null;
      target.textAddStreet = null;
      target.linearAddStreet = null;
      target.editAddAddress = null;
      target.btnAddSubmit = null;
    }
  }
}
