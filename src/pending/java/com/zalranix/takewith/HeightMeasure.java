/*
 * Reports a height from its source. Mode 0 adds offsetStart to baseValue, mode 1 adds offsetEnd,
 * and any other mode returns baseValue alone; e.g. base 10 and offsetStart 4 give 14 in mode 0.
 */
package com.zalranix.takewith;

public final class HeightMeasure extends MeasureBase {

    public final int mode;

    public final MeasureSource sourceRef;

    public HeightMeasure(MeasureSource measureSource, int i) {
        super(measureSource);
        this.mode = i;
        this.sourceRef = measureSource;
    }

    @Override
    public final float measureHeight() {
        float f;
        switch (this.mode) {
            case 0:
                f = this.sourceRef.baseValue;
                f += this.sourceRef.offsetStart;
                break;
            case 1:
                f = this.sourceRef.baseValue;
                f += this.sourceRef.offsetEnd;
                break;
            default:
                return this.sourceRef.baseValue;
        }
        return f;
    }
}
