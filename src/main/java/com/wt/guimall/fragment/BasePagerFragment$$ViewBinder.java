/*
 * Fills five view fields of a BasePagerFragment from its layout and returns an object that later
 * clears them. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and assigns it. createUnbinder supplies the InnerUnbinder, whose unbind nulls the same five
 * fields in one pass. The unbinder holds the fragment until unbind runs and then drops it, so it
 * works only once.
 */
package com.wt.guimall.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;
import com.wt.guimall.weight.TabPageIndicator;

public class BasePagerFragment$$ViewBinder<T extends BasePagerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing required view makes this lookup fail; the quoted text names the field, so the
    // failure points at it.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.linear_back, "field 'linearBack'");
    target.linearBack = finder.castView(view, R.id.linear_back, "field 'linearBack'");
    view = finder.findRequiredView(source, R.id.text_top, "field 'textTop'");
    target.textTop = finder.castView(view, R.id.text_top, "field 'textTop'");
    view = finder.findRequiredView(source, R.id.relative_top, "field 'relativeTop'");
    target.relativeTop = finder.castView(view, R.id.relative_top, "field 'relativeTop'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BasePagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final, so a subclass can change only what is cleared, through unbind(T), and
     * never the one-shot check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.indicator = null;
      target.linearBack = null;
      target.textTop = null;
      target.relativeTop = null;
      target.textRight = null;
    }
  }
}
