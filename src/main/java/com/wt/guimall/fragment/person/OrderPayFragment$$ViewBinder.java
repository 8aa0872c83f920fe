/*
 * Copies views from an inflated layout into the nine bound fields of an OrderPayFragment and
 * returns an unbinder that nulls them again. bind looks up each id through the Finder, casts the
 * view to the field's type and assigns it. The InnerUnbinder it returns holds the fragment until
 * unbind is called once.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class OrderPayFragment$$ViewBinder<T extends OrderPayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.textPayPrice = finder.castView(finder.findRequiredView(source, R.id.text_pay_price, "field 'textPayPrice'"), R.id.text_pay_price, "field 'textPayPrice'");
    target.imagePayBalance = finder.castView(finder.findRequiredView(source, R.id.image_pay_balance, "field 'imagePayBalance'"), R.id.image_pay_balance, "field 'imagePayBalance'");
    target.relativePayBalance = finder.castView(finder.findRequiredView(source, R.id.relative_pay_balance, "field 'relativePayBalance'"), R.id.relative_pay_balance, "field 'relativePayBalance'");
    target.imagePayAli = finder.castView(finder.findRequiredView(source, R.id.image_pay_ali, "field 'imagePayAli'"), R.id.image_pay_ali, "field 'imagePayAli'");
    target.relativePayAli = finder.castView(finder.findRequiredView(source, R.id.relative_pay_ali, "field 'relativePayAli'"), R.id.relative_pay_ali, "field 'relativePayAli'");
    target.imagePayWei = finder.castView(finder.findRequiredView(source, R.id.image_pay_wei, "field 'imagePayWei'"), R.id.image_pay_wei, "field 'imagePayWei'");
    target.relativePayWei = finder.castView(finder.findRequiredView(source, R.id.relative_pay_wei, "field 'relativePayWei'"), R.id.relative_pay_wei, "field 'relativePayWei'");
    target.textPayNumber = finder.castView(finder.findRequiredView(source, R.id.text_pay_number, "field 'textPayNumber'"), R.id.text_pay_number, "field 'textPayNumber'");
    target.btnPaySubmit = finder.castView(finder.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit'"), R.id.btn_pay_submit, "field 'btnPaySubmit'");
    return unbinder;
  }

  /**
   * This hook can be overridden so that a subclass binder returns its own InnerUnbinder, for
   * example one that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderPayFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as spent and stops it from keeping the fragment
      // alive.
      target = null;
    }

    /**
     * Clears exactly the nine fields that bind set, so the fragment holds no views from a
     * destroyed layout.
     */
    protected void unbind(T target) {
      target.textPayPrice = null;
      target.imagePayBalance = null;
      target.relativePayBalance = null;
      target.imagePayAli = null;
      target.relativePayAli = null;
      target.imagePayWei = null;
      target.relativePayWei = null;
      target.textPayNumber = null;
      target.btnPaySubmit = null;
    }
  }
}
