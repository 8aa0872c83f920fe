/*
 * Binds the single text view that shows the agreement text onto XieyiFragment and returns an
 * Unbinder that clears it again. The lookup is required, so a layout without the id fails at bind
 * time. unbind() may be called once only, and a second call throws.
 */
package com.wt.guimall.fragment.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class XieyiFragment$$ViewBinder<T extends XieyiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder keeps the target so unbind() clears the same fragment instance.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_about_content, "field 'textAboutContent'");
    // Casts the required view to TextView, the type of the field.
    target.textAboutContent = finder.castView(view, R.id.text_about_content, "field 'textAboutContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends XieyiFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so repeating the call throws instead of
      // silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the field drops the fragment's reference to the destroyed view.
      target.textAboutContent = null;
    }
  }
}
