/*
 * Connects the five views of a ChangeFragment layout to its fields and releases them. bind finds
 * each required id in the source, casts the view to the field's type and assigns it, then returns
 * an InnerUnbinder holding the target. Its unbind nulls those fields and the stored target, so it
 * may be called only once.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class ChangeFragment$$ViewBinder<T extends com.wt.guimall.fragment.person.ChangeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first but returned only after all five lookups succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerMessage = finder.castView(finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'"), R.id.recycler_message, "field 'recyclerMessage'");
    target.refreshBtn = finder.castView(finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'"), R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshLinear = finder.castView(finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'"), R.id.refresh_linear, "field 'refreshLinear'");
    target.linearNoData = finder.castView(finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'"), R.id.linear_no_data, "field 'linearNoData'");
    target.textChangeScore = finder.castView(finder.findRequiredView(source, R.id.text_change_score, "field 'textChangeScore'"), R.id.text_change_score, "field 'textChangeScore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.wt.guimall.fragment.person.ChangeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind, since the target was already dropped by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields set in bind; the two lists must be kept in step when a bound field is
     * added or removed.
     */
    protected void unbind(T target) {
      target.recyclerMessage = null;
      target.refreshBtn = null;
      target.refreshLinear = null;
      target.linearNoData = null;
      target.textChangeScore = null;
    }
  }
}
