/*
 * entryForX scans every entry for the smallest distance to xValue, then may step one place
 * according to rounding.
 */
package com.zalranix.takewith;

import java.util.List;

/**
 * A chart's data set (MPAndroidChart's DataSet): its entries in x order and the y range they span.
 */
public class ChartDataSet {
    public List<ChartEntry> entries;
    public float yMax;
    public float yMin;

    /**
     * The entry closest to xValue; rounding 1 moves on to the next entry when the closest lies
     * below xValue, rounding 2 back to the previous one when it lies above. Null when empty.
     */
    public ChartEntry entryForX(float xValue, float closestToY, int rounding) {
        if (entries.isEmpty()) {
            return null;
        }
        int closest = 0;
        for (int i = 1; i < entries.size(); i++) {
            // The strict less-than keeps the first of equally close entries. Example: with entries
            // at x 2 and 4 and xValue 3, x 2 is picked.
            if (Math.abs(entries.get(i).x - xValue) < Math.abs(entries.get(closest).x - xValue)) {
                closest = i;
            }
        }
        float closestX = entries.get(closest).x;
        // Example: with entries at x 0, 2 and 4 and xValue 2.6, the closest is x 2. Rounding 1
        // moves to x 4, and rounding 2 keeps x 2 because 2 is not above 2.6. The bounds checks
        // stop the step at either end.
        if (rounding == 1 && closestX < xValue && closest < entries.size() - 1) {
            closest++;
        } else if (rounding == 2 && closestX > xValue && closest > 0) {
            closest--;
        }
        return entries.get(closest);
    }
}
