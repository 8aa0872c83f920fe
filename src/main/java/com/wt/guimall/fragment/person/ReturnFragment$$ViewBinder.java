/*
 * Connects ReturnFragment's six view fields to views in an inflated layout, and later clears them.
 * bind resolves each id through the Finder, casts the view and stores it on the target, then
 * returns an Unbinder that holds the target until unbind nulls the fields.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class ReturnFragment$$ViewBinder<T extends com.wt.guimall.fragment.person.ReturnFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every one of these views must exist in the layout.
    target.recyclerMessage = finder.castView(finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'"), R.id.recycler_message, "field 'recyclerMessage'");
    target.textReturnReason = finder.castView(finder.findRequiredView(source, R.id.text_return_reason, "field 'textReturnReason'"), R.id.text_return_reason, "field 'textReturnReason'");
    target.textReturnPrice = finder.castView(finder.findRequiredView(source, R.id.text_return_price, "field 'textReturnPrice'"), R.id.text_return_price, "field 'textReturnPrice'");
    target.editReturnContent = finder.castView(finder.findRequiredView(source, R.id.edit_return_content, "field 'editReturnContent'"), R.id.edit_return_content, "field 'editReturnContent'");
    target.noScrollgridview = finder.castView(finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    target.btnReturnSubmit = finder.castView(finder.findRequiredView(source, R.id.btn_return_submit, "field 'btnReturnSubmit'"), R.id.btn_return_submit, "field 'btnReturnSubmit'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.wt.guimall.fragment.person.ReturnFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerMessage = null;
      target.textReturnReason = null;
      target.textReturnPrice = null;
      target.editReturnContent = null;
      target.noScrollgridview = null;
      target.btnReturnSubmit = null;
    }
  }
}
