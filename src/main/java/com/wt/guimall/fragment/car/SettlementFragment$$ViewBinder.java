/*
 * Copies views from a source into the fields of a SettlementFragment and returns an object that
 * clears them again. bind looks up each required view by resource id, casts it to the field's type
 * and assigns it, then returns the InnerUnbinder made by createUnbinder. That unbinder holds the
 * target until unbind nulls every bound field and drops its reference, so it can be used once per
 * bind.
 */
package com.wt.guimall.fragment.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class SettlementFragment$$ViewBinder<T extends SettlementFragment> implements ViewBinder<T> {
  /**
   * Each lookup passes a field description that the finder can use in its error when a required id
   * is missing or has the wrong type; the unbinder is created first but only returned after all
   * eight assignments succeed.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerGoods = finder.castView(finder.findRequiredView(source, R.id.recycler_goods, "field 'recyclerGoods'"), R.id.recycler_goods, "field 'recyclerGoods'");
    target.textOrderPay = finder.castView(finder.findRequiredView(source, R.id.text_order_pay, "field 'textOrderPay'"), R.id.text_order_pay, "field 'textOrderPay'");
    target.relativeSettlementBottom = finder.castView(finder.findRequiredView(source, R.id.relative_settlement_bottom, "field 'relativeSettlementBottom'"), R.id.relative_settlement_bottom, "field 'relativeSettlementBottom'");
    target.relativeSettlementAddress = finder.castView(finder.findRequiredView(source, R.id.relative_settlement_address, "field 'relativeSettlementAddress'"), R.id.relative_settlement_address, "field 'relativeSettlementAddress'");
    target.textSettlementSong = finder.castView(finder.findRequiredView(source, R.id.text_settlement_song, "field 'textSettlementSong'"), R.id.text_settlement_song, "field 'textSettlementSong'");
    target.editSettlementRemark = finder.castView(finder.findRequiredView(source, R.id.edit_settlement_remark, "field 'editSettlementRemark'"), R.id.edit_settlement_remark, "field 'editSettlementRemark'");
    target.textSettlementPrice = finder.castView(finder.findRequiredView(source, R.id.text_settlement_price, "field 'textSettlementPrice'"), R.id.text_settlement_price, "field 'textSettlementPrice'");
    target.textSettlementMoney = finder.castView(finder.findRequiredView(source, R.id.text_settlement_money, "field 'textSettlementMoney'"), R.id.text_settlement_money, "field 'textSettlementMoney'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettlementFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call fails here instead of clearing again; setting target to null afterwards is
      // what arms this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eight fields that bind assigned, so the fragment keeps no views once they
     * are released.
     */
    protected void unbind(T target) {
      target.recyclerGoods = null;
      target.textOrderPay = null;
      target.relativeSettlementBottom = null;
      target.relativeSettlementAddress = null;
      target.textSettlementSong = null;
      target.editSettlementRemark = null;
      target.textSettlementPrice = null;
      target.textSettlementMoney = null;
    }
  }
}
