/*
 * Ten untyped, public and mutable slots, all starting null; the code sharing the holder decides
 * which ones it fills and what each holds.
 */
package com.zalranix.takewith;

/** Holder shared by merged callbacks: client metrics under construction, or plain values. */
public final class MetricsState {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object pager;
    public Object scheduler;
    public Object timeRange;
    public Object logEventGroups;
    public Object storeStats;
    public Object sessionId;
}
