/*
 * Holds one corner size spec per corner, plus a shared zero-size constant.
 */
package com.zalranix.takewith;

public final class CornerSizes {

    public static final FixedCornerSize ZERO_DIMENSION;

    public final CornerSizeSpec topLeft;

    public final CornerSizeSpec topRight;

    public final CornerSizeSpec bottomRight;

    public final CornerSizeSpec bottomLeft;

    static {
        ZERO_DIMENSION = new FixedCornerSize(0.0F);
    }

    /**
     * Parameters run top-left, bottom-left, top-right, bottom-right, which differs from the field
     * order, so bottom-left goes second.
     */
    public CornerSizes(CornerSizeSpec topLeft, CornerSizeSpec bottomLeft, CornerSizeSpec topRight, CornerSizeSpec bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
