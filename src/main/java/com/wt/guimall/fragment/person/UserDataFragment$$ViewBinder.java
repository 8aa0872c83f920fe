/*
 * Copies the six views of a UserDataFragment's layout, from the avatar image and its row to the
 * submit button, into the fragment's fields, and clears them again. bind resolves each required id
 * against the source, casts the view to the field's declared type and returns an InnerUnbinder
 * built by createUnbinder, which subclasses may override. unbind nulls the same six fields and
 * drops its reference to the target, so a second call throws.
 */
package com.wt.guimall.fragment.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class UserDataFragment$$ViewBinder<T extends UserDataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of the wrong type fails here, and the error carries the field name
    // from the quoted text.
    target.imageDataHead = finder.castView(finder.findRequiredView(source, R.id.image_data_head, "field 'imageDataHead'"), R.id.image_data_head, "field 'imageDataHead'");
    target.relativeDataHead = finder.castView(finder.findRequiredView(source, R.id.relative_data_head, "field 'relativeDataHead'"), R.id.relative_data_head, "field 'relativeDataHead'");
    target.editDataNickname = finder.castView(finder.findRequiredView(source, R.id.edit_data_nickname, "field 'editDataNickname'"), R.id.edit_data_nickname, "field 'editDataNickname'");
    target.textDataPhone = finder.castView(finder.findRequiredView(source, R.id.text_data_phone, "field 'textDataPhone'"), R.id.text_data_phone, "field 'textDataPhone'");
    target.editDataEmail = finder.castView(finder.findRequiredView(source, R.id.edit_data_email, "field 'editDataEmail'"), R.id.edit_data_email, "field 'editDataEmail'");
    target.btnDataSubmit = finder.castView(finder.findRequiredView(source, R.id.btn_data_submit, "field 'btnDataSubmit'"), R.id.btn_data_submit, "field 'btnDataSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserDataFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so repeating the call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageDataHead = null;
      target.relativeDataHead = null;
      target.editDataNickname = null;
      target.textDataPhone = null;
      target.editDataEmail = null;
      target.btnDataSubmit = null;
    }
  }
}
