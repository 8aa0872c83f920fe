/*
 * Connects the cart screen's fields to views in an inflated layout and later clears them. bind
 * looks up 24 view ids in the source through the Finder, casts each view to its field's type and
 * assigns it on the target. It returns an InnerUnbinder that holds the target; a single unbind
 * call sets the same fields back to null. Views the fragment finds by hand are not part of this
 * binder.
 */
package com.wt.guimall.fragment.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Generic in T so the same binder also serves subclasses of CarFragment, whose extra fields their
 * own binder would handle.
 */
public class CarFragment$$ViewBinder<T extends CarFragment> implements ViewBinder<T> {
  /**
   * Being protected and overridable, a subclass binder can return an InnerUnbinder subclass that
   * also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it is only returned once every view has been
    // found. A failed lookup ends bind with an exception and no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source; the quoted field name appears
    // in that error. castView casts to the type of the assigned field, so a layout view of another
    // class fails here instead of at first use.
    target.textCarCollection = finder.castView(finder.findRequiredView(source, R.id.text_car_collection, "field 'textCarCollection'"), R.id.text_car_collection, "field 'textCarCollection'");
    target.textCarDelete = finder.castView(finder.findRequiredView(source, R.id.text_car_delete, "field 'textCarDelete'"), R.id.text_car_delete, "field 'textCarDelete'");
    target.linearCarSuccess = finder.castView(finder.findRequiredView(source, R.id.linear_car_success, "field 'linearCarSuccess'"), R.id.linear_car_success, "field 'linearCarSuccess'");
    target.linearCarEdit = finder.castView(finder.findRequiredView(source, R.id.linear_car_edit, "field 'linearCarEdit'"), R.id.linear_car_edit, "field 'linearCarEdit'");
    target.linearBack = finder.castView(finder.findRequiredView(source, R.id.linear_back, "field 'linearBack'"), R.id.linear_back, "field 'linearBack'");
    target.textTop = finder.castView(finder.findRequiredView(source, R.id.text_top, "field 'textTop'"), R.id.text_top, "field 'textTop'");
    target.textRight = finder.castView(finder.findRequiredView(source, R.id.text_right, "field 'textRight'"), R.id.text_right, "field 'textRight'");
    target.relativeMain = finder.castView(finder.findRequiredView(source, R.id.relative_main, "field 'relativeMain'"), R.id.relative_main, "field 'relativeMain'");
    target.relativeTop = finder.castView(finder.findRequiredView(source, R.id.relative_top, "field 'relativeTop'"), R.id.relative_top, "field 'relativeTop'");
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
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.textNoGuang = finder.castView(finder.findRequiredView(source, R.id.text_no_guang, "field 'textNoGuang'"), R.id.text_no_guang, "field 'textNoGuang'");
    target.linearNoGuang = finder.castView(finder.findRequiredView(source, R.id.linear_no_guang, "field 'linearNoGuang'"), R.id.linear_no_guang, "field 'linearNoGuang'");
    target.relativeCarBottom = finder.castView(finder.findRequiredView(source, R.id.relative_car_bottom, "field 'relativeCarBottom'"), R.id.relative_car_bottom, "field 'relativeCarBottom'");
    // The caller keeps this handle and calls unbind when the views go away, so the fragment stops
    // holding them.
    return unbinder;
  }

  /**
   * Holds the one target whose fields were set by bind, and nulls those fields on request.
   */
  protected static class InnerUnbinder<T extends CarFragment> implements Unbinder {
    /**
     * Set to null after the first unbind; that null value is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected hook runs before the reference is dropped, so an override still receives the
      // target.
      unbind(target);
      this.target = null;
    }

    /**
     * Must null exactly the fields that bind assigns. A field added to bind but left out here
     * keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.textCarCollection = null;
      target.textCarDelete = null;
      target.linearCarSuccess = null;
      target.linearCarEdit = null;
      target.linearBack = null;
      target.textTop = null;
      target.textRight = null;
      target.relativeMain = null;
      target.relativeTop = null;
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
      target.textNoGuang = null;
      target.linearNoGuang = null;
      target.relativeCarBottom = null;
    }
  }
}
