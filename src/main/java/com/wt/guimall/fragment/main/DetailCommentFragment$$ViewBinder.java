/*
 * Binds the fifteen views that DetailCommentFragment declares with @BindView: the pull-down header
 * parts, the comment list, the load-more footer parts, the PullToRefreshLayout, the retry controls
 * and the no-data panel. bind fills them one by one from the source. Each lookup is by resource
 * id, and each found view is cast to the type of its field. It returns an InnerUnbinder that later
 * clears exactly the same fifteen fields. The generic bound lets subclasses of the fragment reuse
 * this binder.
 */
package com.wt.guimall.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dingwei.pullrefresh_lib.PullToRefreshLayout;
import com.wt.guimall.R;

public class DetailCommentFragment$$ViewBinder<T extends com.wt.guimall.fragment.main.DetailCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. Every later step then writes straight into a
    // field of the fragment.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines finds the view, which is required to exist, and casts it. The quoted text
    // names the field in the error raised when the id is missing or the view has the wrong type.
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
    // This is the list that the fragment fills with comments.
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'");
    target.recyclerMessage = finder.castView(view, R.id.recycler_message, "field 'recyclerMessage'");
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
    // The PullToRefreshLayout whose listener drives refresh and paging in the fragment.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
    target.refreshLinear = finder.castView(view, R.id.refresh_linear, "field 'refreshLinear'");
    // The panel that the fragment shows instead of the list when the first page is empty or the
    // request is refused.
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    target.linearNoData = finder.castView(view, R.id.linear_no_data, "field 'linearNoData'");
    return unbinder;
  }

  /**
   * It is protected so that a subclass of this binder can return its own InnerUnbinder, for
   * example one that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.wt.guimall.fragment.main.DetailCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a repeated call throw instead of acting
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields, in the same order, that bind set, so the views are not held after the
     * fragment's view is destroyed.
     */
    protected void unbind(T target) {
      target.pullIcon = null;
      target.refreshingIcon = null;
      target.stateTv = null;
      target.stateIv = null;
      target.headView = null;
      target.recyclerMessage = null;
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
