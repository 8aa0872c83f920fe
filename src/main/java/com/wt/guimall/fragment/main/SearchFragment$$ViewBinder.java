/*
 * Binds eight view fields of a SearchFragment to views looked up by id in a source object, then
 * returns an unbinder that sets the same eight fields back to null. bind looks up each view before
 * casting it, and it obtains its unbinder through createUnbinder so that a subclass can supply its
 * own. The unbinder keeps the target until its first unbind call and refuses any later call.
 */
package com.wt.guimall.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
  /**
   * Each field is found as a required view, so a missing id fails the bind, and the quoted text
   * names the field in the error message; the cast then converts the found View to the field's
   * declared type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.edit_search_content, "field 'editSearchContent'");
    target.editSearchContent = finder.castView(view, R.id.edit_search_content, "field 'editSearchContent'");
    view = finder.findRequiredView(source, R.id.relative_classify_search, "field 'relativeClassifySearch'");
    target.relativeClassifySearch = finder.castView(view, R.id.relative_classify_search, "field 'relativeClassifySearch'");
    view = finder.findRequiredView(source, R.id.text_search, "field 'textSearch'");
    target.textSearch = finder.castView(view, R.id.text_search, "field 'textSearch'");
    view = finder.findRequiredView(source, R.id.recycler_hot, "field 'recyclerHot'");
    target.recyclerHot = finder.castView(view, R.id.recycler_hot, "field 'recyclerHot'");
    view = finder.findRequiredView(source, R.id.recycler_history, "field 'recyclerHistory'");
    target.recyclerHistory = finder.castView(view, R.id.recycler_history, "field 'recyclerHistory'");
    view = finder.findRequiredView(source, R.id.image_hot_delete, "field 'imageHotDelete'");
    target.imageHotDelete = finder.castView(view, R.id.image_hot_delete, "field 'imageHotDelete'");
    view = finder.findRequiredView(source, R.id.image_history_delete, "field 'imageHistoryDelete'");
    target.imageHistoryDelete = finder.castView(view, R.id.image_history_delete, "field 'imageHistoryDelete'");
    return unbinder;
  }

  /**
   * Overridable hook; the default unbinder keeps only the target reference.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields that bind assigned, releasing the references to the views.
     */
    protected void unbind(T target) {
      target.imageBack = null;
      target.editSearchContent = null;
      target.relativeClassifySearch = null;
      target.textSearch = null;
      target.recyclerHot = null;
      target.recyclerHistory = null;
      target.imageHotDelete = null;
      target.imageHistoryDelete = null;
    }
  }
}
