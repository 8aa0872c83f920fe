/*
 * Binds each view field of a CommentFragment to the view with the matching id in the given source,
 * and returns an Unbinder that later sets those same fields back to null. Each lookup goes through
 * findRequiredView, so a missing id fails when bind runs instead of leaving a null field. castView
 * then converts the found view to the field's declared type. The unbinder holds the target until
 * unbind runs, so the calls must come in order: bind first, then unbind exactly once.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is obtained before any lookup through the overridable createUnbinder, so a
    // subclass can supply its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // If the found view does not match the field's type, castView fails and names the field in its
    // message.
    target.recyclerMessage = finder.castView(finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'"), R.id.recycler_message, "field 'recyclerMessage'");
    // viewLine is declared as a plain View, so it is assigned without a castView step.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.pullIcon = finder.castView(finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'"), R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = finder.castView(finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'"), R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateTv = finder.castView(finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'"), R.id.state_tv, "field 'stateTv'");
    target.stateIv = finder.castView(finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'"), R.id.state_iv, "field 'stateIv'");
    target.headView = finder.castView(finder.findRequiredView(source, R.id.head_view, "field 'headView'"), R.id.head_view, "field 'headView'");
    target.pullupIcon = finder.castView(finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'"), R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = finder.castView(finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'"), R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateTv = finder.castView(finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'"), R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateIv = finder.castView(finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'"), R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadmoreView = finder.castView(finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'"), R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.refreshBtn = finder.castView(finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'"), R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshLinear = finder.castView(finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'"), R.id.refresh_linear, "field 'refreshLinear'");
    target.linearNoData = finder.castView(finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'"), R.id.linear_no_data, "field 'linearNoData'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the default keeps a reference to the target so that unbind can null its
   * fields later.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the fragment reachable.
      target = null;
    }

    /**
     * Clears the same sixteen fields that bind assigns, so any field added to bind must also be
     * nulled here.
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
