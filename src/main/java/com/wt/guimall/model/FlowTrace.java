package com.wt.guimall.model;

/** One step of an order's progress line: its title and whether the order has reached it. */
public class FlowTrace {
    /**
     * True once the order has reached this step; it is read through isaBoolean.
     */
    private boolean aBoolean;
    private String title;

    public FlowTrace(boolean aBoolean, String title) {
        this.aBoolean = aBoolean;
        this.title = title;
    }

    public boolean isaBoolean() { return aBoolean; }
    public String getTitle() { return title; }
}
