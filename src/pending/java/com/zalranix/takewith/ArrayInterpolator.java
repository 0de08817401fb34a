/*
 * Maps an input in 0..1 by linear interpolation between evenly spaced sample values, and clamps
 * inputs outside that range to 0 and 1.
 */
package com.zalranix.takewith;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public ArrayInterpolator(float[] values) {
        this.values = values;
        // With 5 values, step is 0.25; at least two values are needed.
        this.step = 1 / (float) (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1F;
        }
        if (input <= 0) {
            return 0F;
        }

        // With 5 values, input 0.6 gives position 2, base 0.5 and weight 0.4, blending values[2]
        // and values[3].
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return MathUtils.interpolate(values[position + 1], values[position], weight, values[position]);
    }
}
