/*
 * Wires the fragment's view fields to views found in an inflated layout and later releases them.
 * bind looks up each required view by its resource id, casts it to the field's declared type and
 * assigns it on the target. It then returns an InnerUnbinder holding that target. Calling unbind
 * on that object sets the same fields back to null, and it can do so only once per bind.
 */
package com.wt.guimall.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * The target's fields are package-private, so this class must stay in the fragment's package to
 * assign them; the bound on T is what lets those assignments compile.
 */
public class AllGoodsFragment$$ViewBinder<T extends AllGoodsFragment> implements ViewBinder<T> {
  /**
   * source is the root that finder searches, here the fragment's inflated view; the unbinder is
   * created first and returned only after every field below has been set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, with the quoted description naming
    // the field in the error. castView then casts to the field's type and reports a mismatch with
    // the same description. A layout lacking any of these ids therefore fails during bind rather
    // than leaving a null field.
    target.textGoodsSale = finder.castView(finder.findRequiredView(source, R.id.text_goods_sale, "field 'textGoodsSale'"), R.id.text_goods_sale, "field 'textGoodsSale'");
    target.textGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.text_goods_price, "field 'textGoodsPrice'"), R.id.text_goods_price, "field 'textGoodsPrice'");
    target.imageGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.image_goods_price, "field 'imageGoodsPrice'"), R.id.image_goods_price, "field 'imageGoodsPrice'");
    target.linearGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.linear_goods_price, "field 'linearGoodsPrice'"), R.id.linear_goods_price, "field 'linearGoodsPrice'");
    target.texGoodsComment = finder.castView(finder.findRequiredView(source, R.id.tex_goods_comment, "field 'texGoodsComment'"), R.id.tex_goods_comment, "field 'texGoodsComment'");
    target.imageGoodsComment = finder.castView(finder.findRequiredView(source, R.id.image_goods_comment, "field 'imageGoodsComment'"), R.id.image_goods_comment, "field 'imageGoodsComment'");
    target.linearGoodsComment = finder.castView(finder.findRequiredView(source, R.id.linear_goods_comment, "field 'linearGoodsComment'"), R.id.linear_goods_comment, "field 'linearGoodsComment'");
    target.textGoodsNews = finder.castView(finder.findRequiredView(source, R.id.text_goods_news, "field 'textGoodsNews'"), R.id.text_goods_news, "field 'textGoodsNews'");
    target.pullIcon = finder.castView(finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'"), R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = finder.castView(finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'"), R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateTv = finder.castView(finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'"), R.id.state_tv, "field 'stateTv'");
    target.stateIv = finder.castView(finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'"), R.id.state_iv, "field 'stateIv'");
    target.headView = finder.castView(finder.findRequiredView(source, R.id.head_view, "field 'headView'"), R.id.head_view, "field 'headView'");
    target.recyclerMessage = finder.castView(finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'"), R.id.recycler_message, "field 'recyclerMessage'");
    target.pullupIcon = finder.castView(finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'"), R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = finder.castView(finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'"), R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateTv = finder.castView(finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'"), R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateIv = finder.castView(finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'"), R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadmoreView = finder.castView(finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'"), R.id.loadmore_view, "field 'loadmoreView'");
    // Cast to the field's declared type, PullToRefreshLayout, so the view with this id in the
    // layout must be that class or a subclass of it.
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.refreshBtn = finder.castView(finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'"), R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshLinear = finder.castView(finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'"), R.id.refresh_linear, "field 'refreshLinear'");
    target.linearNoData = finder.castView(finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'"), R.id.linear_no_data, "field 'linearNoData'");
    target.imageGoodsBack = finder.castView(finder.findRequiredView(source, R.id.image_goods_back, "field 'imageGoodsBack'"), R.id.image_goods_back, "field 'imageGoodsBack'");
    target.textAllCar = finder.castView(finder.findRequiredView(source, R.id.text_all_car, "field 'textAllCar'"), R.id.text_all_car, "field 'textAllCar'");
    target.relativeAllCar = finder.castView(finder.findRequiredView(source, R.id.relative_all_car, "field 'relativeAllCar'"), R.id.relative_all_car, "field 'relativeAllCar'");
    target.editAllSearch = finder.castView(finder.findRequiredView(source, R.id.edit_all_search, "field 'editAllSearch'"), R.id.edit_all_search, "field 'editAllSearch'");
    target.textAllSearch = finder.castView(finder.findRequiredView(source, R.id.text_all_search, "field 'textAllSearch'"), R.id.text_all_search, "field 'textAllSearch'");
    return unbinder;
  }

  /**
   * Kept as an overridable hook so a binder for a subclass can return its own unbinder, which can
   * also clear that subclass's extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the single target it will clear; the same bound on T lets unbind(T) write the fragment's
   * package-private fields.
   */
  protected static class InnerUnbinder<T extends AllGoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the release of target cannot be skipped by a subclass; a
     * second call finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means this unbinder no longer keeps the fragment reachable once its
      // views are released.
      target = null;
    }

    /**
     * Clears the same set of fields that bind assigned. When adding a binding above, add its
     * matching null here, or the fragment keeps a reference to the old view after unbind.
     */
    protected void unbind(T target) {
      target.textGoodsSale = null;
      target.textGoodsPrice = null;
      target.imageGoodsPrice = null;
      target.linearGoodsPrice = null;
      target.texGoodsComment = null;
      target.imageGoodsComment = null;
      target.linearGoodsComment = null;
      target.textGoodsNews = null;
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
      target.imageGoodsBack = null;
      target.textAllCar = null;
      target.relativeAllCar = null;
      target.editAllSearch = null;
      target.textAllSearch = null;
    }
  }
}
