/*
 * Binds the four views of a message row to a MessageAdapter.ViewHolder and clears them again. bind
 * looks up each view by id in the source and fails with the quoted field name if one is absent. It
 * casts each view into the holder's field and returns an InnerUnbinder that holds the holder.
 * Calling unbind on that unbinder nulls the same four fields; it works once, and a second call
 * throws.
 */
package com.wt.guimall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

/**
 * Binder of MessageAdapter.ViewHolder in the form Butter Knife generates; every view is required.
 */
public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; createUnbinder is protected, so a subclass can
    // supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_message_dot, "field 'viewMessageDot'");
    target.viewMessageDot = finder.castView(view, R.id.view_message_dot, "field 'viewMessageDot'");
    view = finder.findRequiredView(source, R.id.text_message_title, "field 'textMessageTitle'");
    target.textMessageTitle = finder.castView(view, R.id.text_message_title, "field 'textMessageTitle'");
    view = finder.findRequiredView(source, R.id.text_message_content, "field 'textMessageContent'");
    target.textMessageContent = finder.castView(view, R.id.text_message_content, "field 'textMessageContent'");
    view = finder.findRequiredView(source, R.id.text_message_time, "field 'textMessageTime'");
    target.textMessageTime = finder.castView(view, R.id.text_message_time, "field 'textMessageTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeat call fails here instead of touching
      // the holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewMessageDot = null;
      target.textMessageTitle = null;
      target.textMessageContent = null;
      target.textMessageTime = null;
    }
  }
}
