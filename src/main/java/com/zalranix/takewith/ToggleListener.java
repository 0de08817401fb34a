/*
 * Callback interface that reports a boolean on/off change through its one method.
 */
package com.zalranix.takewith;

public interface ToggleListener {
    void onChanged(boolean isActive);
}
