/*
 * Holds spacing for physical sides (left, right) and relative sides (start, end), and setRelative
 * maps start and end onto left and right according to isRtl.
 */
package com.zalranix.takewith;

public final class DirectionalSpacing {
    public int left;
    public int right;
    public int start;
    public int end;

    public int explicitLeft;
    public int explicitRight;

    public boolean isRtl;
    public boolean hasRelative;

    /**
     * Integer.MIN_VALUE marks an unset side and leaves the matching physical side as it was; e.g.
     * with isRtl true, setRelative(8, MIN_VALUE) sets right to 8 and keeps left.
     */
    public final void setRelative(final int start, final int end) {
        this.start = start;
        this.end = end;
        hasRelative = true;
        if (isRtl) {
            if (end != Integer.MIN_VALUE) {
                left = end;
            }
            if (start != Integer.MIN_VALUE) {
                right = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                left = start;
            }
            if (end != Integer.MIN_VALUE) {
                right = end;
            }
        }
    }
}
