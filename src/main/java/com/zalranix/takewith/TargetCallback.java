/*
 * Each method receives the ActionTarget whose prompt ended.
 */
package com.zalranix.takewith;

/**
 * Told how a tap-target prompt ended: the user tapped its target (onTrigger) or dismissed it
 * (onIgnore).
 */
public interface TargetCallback {
    void onTrigger(ActionTarget target);

    void onIgnore(ActionTarget target);
}
