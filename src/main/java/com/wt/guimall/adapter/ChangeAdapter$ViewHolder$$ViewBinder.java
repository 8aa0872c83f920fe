/*
 * Binds each of the nine view fields of a ChangeAdapter.ViewHolder to the view with the matching
 * id inside a source, and returns an Unbinder that later clears those same fields. bind looks up
 * every id with findRequiredView and then casts the found view to the field's declared type with
 * castView. The quoted field name passed with each call only labels error messages. The returned
 * unbinder keeps the holder until unbind is called once, and a second call throws.
 */
package com.wt.guimall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class ChangeAdapter$ViewHolder$$ViewBinder<T extends ChangeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup through a protected factory, so a subclass can
    // return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails with an error naming the field when the id is absent from source,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.text_change_price, "field 'textChangePrice'");
    // castView returns the view as the field's type, here TextView; a layout whose view has
    // another type fails at this call.
    target.textChangePrice = finder.castView(view, R.id.text_change_price, "field 'textChangePrice'");
    view = finder.findRequiredView(source, R.id.text_change_content, "field 'textChangeContent'");
    target.textChangeContent = finder.castView(view, R.id.text_change_content, "field 'textChangeContent'");
    view = finder.findRequiredView(source, R.id.linear_change_left, "field 'linearChangeLeft'");
    target.linearChangeLeft = finder.castView(view, R.id.linear_change_left, "field 'linearChangeLeft'");
    view = finder.findRequiredView(source, R.id.text_change_name, "field 'textChangeName'");
    target.textChangeName = finder.castView(view, R.id.text_change_name, "field 'textChangeName'");
    view = finder.findRequiredView(source, R.id.text_change_time, "field 'textChangeTime'");
    target.textChangeTime = finder.castView(view, R.id.text_change_time, "field 'textChangeTime'");
    view = finder.findRequiredView(source, R.id.text_change_integral, "field 'textChangeIntegral'");
    target.textChangeIntegral = finder.castView(view, R.id.text_change_integral, "field 'textChangeIntegral'");
    view = finder.findRequiredView(source, R.id.text_change_change, "field 'textChangeChange'");
    target.textChangeChange = finder.castView(view, R.id.text_change_change, "field 'textChangeChange'");
    view = finder.findRequiredView(source, R.id.text_change_use, "field 'textChangeUse'");
    target.textChangeUse = finder.castView(view, R.id.text_change_use, "field 'textChangeUse'");
    view = finder.findRequiredView(source, R.id.image_change_type, "field 'imageChangeType'");
    target.imageChangeType = finder.castView(view, R.id.image_change_type, "field 'imageChangeType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder only until unbind, so the clearing step can run once and only on the
   * holder it was made for.
   */
  protected static class InnerUnbinder<T extends ChangeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; throwing makes a double unbind visible instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what arms the guard above for any later call.
      target = null;
    }

    /**
     * Clears the same nine fields that bind sets, so any field added to bind also needs a line
     * here.
     */
    protected void unbind(T target) {
      target.textChangePrice = null;
      target.textChangeContent = null;
      target.linearChangeLeft = null;
      target.textChangeName = null;
      target.textChangeTime = null;
      target.textChangeIntegral = null;
      target.textChangeChange = null;
      target.textChangeUse = null;
      target.imageChangeType = null;
    }
  }
}
