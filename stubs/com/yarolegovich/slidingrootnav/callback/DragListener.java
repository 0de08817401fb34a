// Stand-in for com.yarolegovich.slidingrootnav.callback.DragListener (SlidingRootNav library, not
// served): told the menu's open progress, 0 closed to 1 open, as it moves.
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {
    void onDrag(float progress);
}
