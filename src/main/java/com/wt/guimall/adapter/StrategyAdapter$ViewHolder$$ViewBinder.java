/*
 * Binds the icon ImageView and the title and time TextViews of a StrategyAdapter.ViewHolder, each
 * looked up as required and cast to its field's type. bind returns an InnerUnbinder holding the
 * holder. Its unbind nulls the three fields once and throws on any later call, since target is
 * null by then.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of StrategyAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class StrategyAdapter$ViewHolder$$ViewBinder<T extends StrategyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_strategy_icon, "field 'imageStrategyIcon'");
    // castView casts to the field's declared type; if the view with this id is not an ImageView,
    // the cast fails and the field is named.
    target.imageStrategyIcon = finder.castView(view, R.id.image_strategy_icon, "field 'imageStrategyIcon'");
    view = finder.findRequiredView(source, R.id.text_strategy_title, "field 'textStrategyTitle'");
    target.textStrategyTitle = finder.castView(view, R.id.text_strategy_title, "field 'textStrategyTitle'");
    view = finder.findRequiredView(source, R.id.text_strategy_time, "field 'textStrategyTime'");
    target.textStrategyTime = finder.castView(view, R.id.text_strategy_time, "field 'textStrategyTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StrategyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageStrategyIcon = null;
      target.textStrategyTitle = null;
      target.textStrategyTime = null;
    }
  }
}
