/*
 * Callback that LoopRunnable invokes with the index returned by LoopView.getSelectItem.
 */
package com.wt.guimall.weight;

public interface LoopListener {
    void onItemSelect(int item);
}
