/*
 * Fills the six view fields of an AddressAdapter.ViewHolder from its item view, which the holder's
 * constructor passes as the source through ButterKnife.bind. It returns an unbinder that later
 * nulls the same six fields, so a recycled or discarded row stops holding on to its views.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the layout lacks the id, and castView fails when the view is not
   * the field's type. In both cases the quoted field name shows up in the message.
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
    // The returned unbinder is the only handle that can clear these fields afterwards.
    return unbinder;
  }

  /**
   * Subclasses can return a different unbinder here and still share the lookup code in bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // This guard makes unbind single-use: the first call nulls target, and a repeat call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind set, so nothing assigned there outlives the unbind.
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
