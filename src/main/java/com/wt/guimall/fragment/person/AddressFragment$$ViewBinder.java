/*
 * Binds the five AddressFragment view fields to views in a layout by resource id, and clears them
 * again on unbind. bind finds each view in the given source with the Finder, casts it to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds that
 * target, and calling unbind on it nulls the same five fields.
 */
package com.wt.guimall.fragment.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class AddressFragment$$ViewBinder<T extends AddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, and createUnbinder lets a subclass supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'");
    target.recyclerMessage = finder.castView(view, R.id.recycler_message, "field 'recyclerMessage'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
    target.refreshLinear = finder.castView(view, R.id.refresh_linear, "field 'refreshLinear'");
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    target.linearNoData = finder.castView(view, R.id.linear_no_data, "field 'linearNoData'");
    view = finder.findRequiredView(source, R.id.btn_address_add, "field 'btnAddressAdd'");
    target.btnAddressAdd = finder.castView(view, R.id.btn_address_add, "field 'btnAddressAdd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each returned Unbinder can be used
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same five fields that bind set, so the fragment keeps no views after its view is
     * destroyed.
     */
    protected void unbind(T target) {
      target.recyclerMessage = null;
      target.refreshBtn = null;
      target.refreshLinear = null;
      target.linearNoData = null;
      target.btnAddressAdd = null;
    }
  }
}
