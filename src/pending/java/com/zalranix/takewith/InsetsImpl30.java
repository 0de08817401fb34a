/*
 * Lazily computes three inset values from the WindowInsets held in this.c and caches each one on
 * first request. l builds a new rs3 from insets adjusted by ViewBoundsSetter.f. q ignores its
 * argument.
 */
package com.zalranix.takewith;

import android.view.WindowInsets;

public class InsetsImpl30 extends ls3 {
    /**
     * Null means not yet computed; once set, the value is returned on every later call and never
     * refreshed.
     */
    public re1 mandatorySystemGestureInsets = null;
    public re1 systemGestureInsets = null;
    public re1 tappableElementInsets = null;

    public InsetsImpl30(rs3 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public rs3 l(int left, int top, int right, int bottom) {
        return rs3.h(null, ViewBoundsSetter.f(this.c, left, top, right, bottom));
    }

    /**
     * Ignores the given insets, so nothing is stored.
     */
    @Override
    public void q(re1 insets) {
    }

    @Override
    public re1 i() {
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = re1.c(ViewBoundsSetter.o(this.c));
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public re1 g() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = re1.c(ViewBoundsSetter.l(this.c));
        }
        return this.systemGestureInsets;
    }

    @Override
    public re1 k() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = re1.c(ViewBoundsSetter.b(this.c));
        }
        return this.tappableElementInsets;
    }
}
