/*
 * Wires AboutFragment's six view fields to views found by id in a bound source, and returns an
 * unbinder that later clears them. bind fills the fields through the Finder, and the InnerUnbinder
 * it creates holds the fragment until unbind nulls those same fields, so bind must run before
 * unbind, and unbind can run only once.
 */
package com.wt.guimall.fragment.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is protected, so a subclass
    // can supply its own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // viewLine is declared as a plain View, so it is assigned without castView; every other field
    // goes through castView to its declared widget type.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in that failure message.
    target.textAboutTitle = finder.castView(finder.findRequiredView(source, R.id.text_about_title, "field 'textAboutTitle'"), R.id.text_about_title, "field 'textAboutTitle'");
    target.textAboutCreate = finder.castView(finder.findRequiredView(source, R.id.text_about_create, "field 'textAboutCreate'"), R.id.text_about_create, "field 'textAboutCreate'");
    target.imageAboutIcon = finder.castView(finder.findRequiredView(source, R.id.image_about_icon, "field 'imageAboutIcon'"), R.id.image_about_icon, "field 'imageAboutIcon'");
    target.textAboutContent = finder.castView(finder.findRequiredView(source, R.id.text_about_content, "field 'textAboutContent'"), R.id.text_about_content, "field 'textAboutContent'");
    target.textAboutTime = finder.castView(finder.findRequiredView(source, R.id.text_about_time, "field 'textAboutTime'"), R.id.text_about_time, "field 'textAboutTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AboutFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewLine = null;
      target.textAboutTitle = null;
      target.textAboutCreate = null;
      target.imageAboutIcon = null;
      target.textAboutContent = null;
      target.textAboutTime = null;
    }
  }
}
