/*
 * Connects each view field of a MainFragment to the view with its layout id, then clears those
 * fields again. bind looks up every id in source through the Finder and casts each view to its
 * field's type, except viewMessage, which is stored as a plain View. It returns an InnerUnbinder
 * that holds the target; calling unbind on it nulls the same fields once and rejects any later
 * call.
 */
package com.wt.guimall.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wt.guimall.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. findRequiredView fails when source lacks the id,
    // and the quoted field name is the text used to report that failure.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.recyclerHot = finder.castView(finder.findRequiredView(source, R.id.recycler_hot, "field 'recyclerHot'"), R.id.recycler_hot, "field 'recyclerHot'");
    target.recyclerClass = finder.castView(finder.findRequiredView(source, R.id.recycler_class, "field 'recyclerClass'"), R.id.recycler_class, "field 'recyclerClass'");
    target.recyclerGroom = finder.castView(finder.findRequiredView(source, R.id.recycler_groom, "field 'recyclerGroom'"), R.id.recycler_groom, "field 'recyclerGroom'");
    target.recyclerTui = finder.castView(finder.findRequiredView(source, R.id.recycler_tui, "field 'recyclerTui'"), R.id.recycler_tui, "field 'recyclerTui'");
    target.recyclerTui1 = finder.castView(finder.findRequiredView(source, R.id.recycler_tui1, "field 'recyclerTui1'"), R.id.recycler_tui1, "field 'recyclerTui1'");
    target.recyclerTui2 = finder.castView(finder.findRequiredView(source, R.id.recycler_tui2, "field 'recyclerTui2'"), R.id.recycler_tui2, "field 'recyclerTui2'");
    target.recyclerTui3 = finder.castView(finder.findRequiredView(source, R.id.recycler_tui3, "field 'recyclerTui3'"), R.id.recycler_tui3, "field 'recyclerTui3'");
    target.recyclerTui4 = finder.castView(finder.findRequiredView(source, R.id.recycler_tui4, "field 'recyclerTui4'"), R.id.recycler_tui4, "field 'recyclerTui4'");
    target.imageBanner1 = finder.castView(finder.findRequiredView(source, R.id.image_banner1, "field 'imageBanner1'"), R.id.image_banner1, "field 'imageBanner1'");
    target.imageBanner2 = finder.castView(finder.findRequiredView(source, R.id.image_banner2, "field 'imageBanner2'"), R.id.image_banner2, "field 'imageBanner2'");
    target.imageBanner3 = finder.castView(finder.findRequiredView(source, R.id.image_banner3, "field 'imageBanner3'"), R.id.image_banner3, "field 'imageBanner3'");
    target.imageBanner4 = finder.castView(finder.findRequiredView(source, R.id.image_banner4, "field 'imageBanner4'"), R.id.image_banner4, "field 'imageBanner4'");
    target.relativeClassifySearch = finder.castView(finder.findRequiredView(source, R.id.relative_classify_search, "field 'relativeClassifySearch'"), R.id.relative_classify_search, "field 'relativeClassifySearch'");
    target.recyclerBao = finder.castView(finder.findRequiredView(source, R.id.recycler_bao, "field 'recyclerBao'"), R.id.recycler_bao, "field 'recyclerBao'");
    target.imageBao = finder.castView(finder.findRequiredView(source, R.id.image_bao, "field 'imageBao'"), R.id.image_bao, "field 'imageBao'");
    target.textMainGun = finder.castView(finder.findRequiredView(source, R.id.text_main_gun, "field 'textMainGun'"), R.id.text_main_gun, "field 'textMainGun'");
    // viewMessage is declared as a plain View, so it is assigned without castView.
    target.viewMessage = finder.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
    target.imagePersonMessage = finder.castView(finder.findRequiredView(source, R.id.image_person_message, "field 'imagePersonMessage'"), R.id.image_person_message, "field 'imagePersonMessage'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own InnerUnbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks that the bindings are already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is released only after its fields are cleared, so the null check above guards
      // every later call.
      target = null;
    }

    /**
     * Sets every field that bind assigned back to null, so the fragment holds no views after its
     * layout is gone.
     */
    protected void unbind(T target) {
      target.banner = null;
      target.recyclerHot = null;
      target.recyclerClass = null;
      target.recyclerGroom = null;
      target.recyclerTui = null;
      target.recyclerTui1 = null;
      target.recyclerTui2 = null;
      target.recyclerTui3 = null;
      target.recyclerTui4 = null;
      target.imageBanner1 = null;
      target.imageBanner2 = null;
      target.imageBanner3 = null;
      target.imageBanner4 = null;
      target.relativeClassifySearch = null;
      target.recyclerBao = null;
      target.imageBao = null;
      target.textMainGun = null;
      target.viewMessage = null;
      target.imagePersonMessage = null;
    }
  }
}
