/*
 * Gives MessageFragment its view fields by looking up sixteen views by resource id in the source
 * and assigning each to the matching field of the target, cast to that field's type. bind fills
 * every field, then returns an InnerUnbinder that holds the target. When the view is torn down,
 * that unbinder sets the same sixteen fields back to null. A second unbind call on the same
 * unbinder throws instead of clearing again.
 */
package com.wt.guimall.fragment.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it wraps the same target the fields are written
    // into.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is a required one: if the layout has no view with this id, binding fails with an
    // error naming the quoted field, so the layout must contain all sixteen ids.
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'");
    target.recyclerMessage = finder.castView(view, R.id.recycler_message, "field 'recyclerMessage'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The field is declared as a plain View, so no cast is needed here, unlike the other fifteen
    // fields.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = finder.castView(view, R.id.pull_icon, "field 'pullIcon'");
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = finder.castView(view, R.id.refreshing_icon, "field 'refreshingIcon'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = finder.castView(view, R.id.pullup_icon, "field 'pullupIcon'");
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = finder.castView(view, R.id.loading_icon, "field 'loadingIcon'");
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = finder.castView(view, R.id.loadstate_tv, "field 'loadstateTv'");
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = finder.castView(view, R.id.loadstate_iv, "field 'loadstateIv'");
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = finder.castView(view, R.id.loadmore_view, "field 'loadmoreView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
    target.refreshLinear = finder.castView(view, R.id.refresh_linear, "field 'refreshLinear'");
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    target.linearNoData = finder.castView(view, R.id.linear_no_data, "field 'linearNoData'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, which can clear
   * extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so calling unbind again reaches this
      // guard and throws rather than failing later on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind sets; a field added to bind must also be cleared here,
     * or the fragment keeps a reference to the old view.
     */
    protected void unbind(T target) {
      target.recyclerMessage = null;
      target.viewLine = null;
      target.pullIcon = null;
      target.refreshingIcon = null;
      target.stateTv = null;
      target.stateIv = null;
      target.headView = null;
      target.pullupIcon = null;
      target.loadingIcon = null;
      target.loadstateTv = null;
      target.loadstateIv = null;
      target.loadmoreView = null;
      target.refreshView = null;
      target.refreshBtn = null;
      target.refreshLinear = null;
      target.linearNoData = null;
    }
  }
}
