/*
 * Binds a timeline row's dot image, connector line and title text to a JoinFlowAdapter.ViewHolder,
 * and returns an InnerUnbinder that can null them once. Each view is looked up by id as required.
 */
package com.wt.guimall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class JoinFlowAdapter$ViewHolder$$ViewBinder<T extends JoinFlowAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvDot, "field 'tvDot'");
    target.tvDot = finder.castView(view, R.id.tvDot, "field 'tvDot'");
    // The field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line1 = view;
    view = finder.findRequiredView(source, R.id.text_flow_content, "field 'textFlowContent'");
    target.textFlowContent = finder.castView(view, R.id.text_flow_content, "field 'textFlowContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends JoinFlowAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields bind set.
     */
    protected void unbind(T target) {
      target.tvDot = null;
      target.view_line1 = null;
      target.textFlowContent = null;
    }
  }
}
