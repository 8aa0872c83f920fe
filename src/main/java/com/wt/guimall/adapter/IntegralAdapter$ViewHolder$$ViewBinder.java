/*
 * Fills the title, time and amount fields of an IntegralAdapter row holder and returns an Unbinder
 * that nulls them. bind resolves each view by id in order and casts it to its field's type. The
 * Unbinder clears all three on its single permitted call.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of IntegralAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class IntegralAdapter$ViewHolder$$ViewBinder<T extends IntegralAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails when the row layout lacks the id. The description names the field in that error.
    view = finder.findRequiredView(source, R.id.text_record_title, "field 'textRecordTitle'");
    target.textRecordTitle = finder.castView(view, R.id.text_record_title, "field 'textRecordTitle'");
    view = finder.findRequiredView(source, R.id.text_record_time, "field 'textRecordTime'");
    target.textRecordTime = finder.castView(view, R.id.text_record_time, "field 'textRecordTime'");
    view = finder.findRequiredView(source, R.id.text_record_money, "field 'textRecordMoney'");
    target.textRecordMoney = finder.castView(view, R.id.text_record_money, "field 'textRecordMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IntegralAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled once bindings are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field assigned in bind is cleared here.
     */
    protected void unbind(T target) {
      target.textRecordTitle = null;
      target.textRecordTime = null;
      target.textRecordMoney = null;
    }
  }
}
