// Stand-in for com.yarolegovich.slidingrootnav.SlideGravity (SlidingRootNav library, not served):
// the edge the menu comes in from; the content slides away towards the other side.
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT(1), RIGHT(-1);

    final int direction;

    SlideGravity(int direction) {
        this.direction = direction;
    }
}
