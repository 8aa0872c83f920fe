/*
 * Passes LoopView.getSelectItem(loopView) to loopView.loopListener, which must be set before this
 * runs.
 */
package com.wt.guimall.weight;

final class LoopRunnable implements Runnable {
    final LoopView loopView;

    LoopRunnable(LoopView loopview) {
        super();
        loopView = loopview;
    }

    public final void run() {
        loopView.loopListener.onItemSelect(LoopView.getSelectItem(loopView));
    }
}
