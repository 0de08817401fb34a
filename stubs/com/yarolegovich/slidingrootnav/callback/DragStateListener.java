// Stand-in for com.yarolegovich.slidingrootnav.callback.DragStateListener (SlidingRootNav library,
// not served): told when the menu starts moving and where it came to rest.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
