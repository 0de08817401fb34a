/*
 * Holds auto-size text settings for one TextView, along with the Context taken from it once at
 * construction. The settings fields are public and mutable. supportsAutoSize excludes editable
 * AppCompat text fields, and cleanTextSizes normalizes a list of candidate sizes into ascending,
 * positive, distinct values.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AutoSize
 */
public final class AutoSizeHelper {
    static {
        new RectF();
        new ConcurrentHashMap<>();
    }

    public final TextView textView;
    public final Context context;

    /**
     * 自动调整大小类型
     */
    public int autoSizeTextType = TextView.AUTO_SIZE_TEXT_TYPE_NONE;

    /**
     * 最小字号
     */
    public float minTextSize = -1f;

    /**
     * 最大字号
     */
    public float maxTextSize = -1f;

    /**
     * 自动调整大小步长
     */
    public float stepSize = -1f;

    /**
     * 自动调整大小的字号列表
     */
    public int[] autoSizeTextSizes = new int[0];

    /**
     * 是否有大小
     */
    public boolean hasAutoSize = false;

    public AutoSizeHelper(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
        if(Build.VERSION.SDK_INT >= 29) {
            new AutoSizeImplApi29();
        }
        else {
            new AutoSizeImpl();
        }
    }

    /**
     * Returns false for any AppCompatEditText, including subclasses, and true for every other
     * TextView.
     */
    public final boolean supportsAutoSize() {
        return !(textView instanceof AppCompatEditText);
    }

    /**
     * Example: {12, 0, 12, 8} sorts to {0, 8, 12, 12}. The 0 and the second 12 are dropped, giving
     * a new array {8, 12}.
     */
    public static int[] cleanTextSizes(int[] sizes) {
        int sizesLength = sizes.length;
        if (sizesLength == 0) {
            return sizes;
        }
        // Sorts the caller's array in place, so the caller sees the reordering even when a new
        // array is returned.
        Arrays.sort(sizes);
        List<Integer> validSizesList = new ArrayList<>();
        for (int i = 0; i < sizesLength; i++) {
            int currentSize = sizes[i];
            // binarySearch is valid on the list because values are added in ascending order.
            // Non-positive sizes and repeats are skipped.
            if (currentSize <= 0 || Collections.binarySearch(validSizesList, currentSize) >= 0) {
                continue;
            }
            validSizesList.add(currentSize);
        }
        // If nothing was dropped, the same (now sorted) array instance is returned instead of a
        // copy.
        if (sizesLength == validSizesList.size()) {
            return sizes;
        }
        sizesLength = validSizesList.size();
        final int[] validSizesArray = new int[sizesLength];
        for (int i = 0; i < sizesLength; i++) {
            validSizesArray[i] = validSizesList.get(i);
        }
        return validSizesArray;
    }
}
