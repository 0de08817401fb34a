/*
 * Plain holder of untyped fields that different callers fill with their own objects. Nothing here
 * reads or checks them, so each user must cast a field back to the type it stored.
 */
package com.zalranix.takewith;

/**
 * Holder of merged callers. As the persisted queue of DismissRunnable kind 18: b is the
 * SharedPreferences, c the key the queue is stored under, d the separator written after each
 * entry, and e the in-memory ArrayDeque of String entries, which is also the lock.
 */
public class ViewModelLazy {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    /** As the owner of DecoderSetupAction: the PopupMenuBuilder holding its picker state. */
    public Object builder;
}
