/*
 * Callback that receives one DragDropPolicy result through onResult.
 */
package com.zalranix.takewith;

public interface ResultCallback9 {
    void onResult(DragDropPolicy dragDropPolicy);
}
