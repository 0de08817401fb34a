/*
 * Reads one MaterialCalendarItem style resource into a value with final fields. create pulls the
 * insets, three colour state lists, the stroke width and the shape from the style's attributes,
 * then recycles the TypedArray. The constructor sets each field once.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The look of one kind of calendar cell (a day or a year, plain, selected, today or invalid), read
 * from a MaterialCalendarItem style: its insets, fill, text and stroke colours, stroke width and
 * shape.
 */
public final class CalendarItemStyle {
    public final Rect insets;
    public final ColorStateList backgroundColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final ShapeAppearanceModel itemShape;

    public CalendarItemStyle(Rect insets, ColorStateList backgroundColor, ColorStateList textColor,
                             ColorStateList strokeColor, int strokeWidth, ShapeAppearanceModel itemShape) {
        this.insets = insets;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.itemShape = itemShape;
    }

    /** Reads the style; 0 is not a style and throws IllegalArgumentException. */
    public static CalendarItemStyle create(Context context, int itemStyle) {
        // A style id of 0 names no resource, so it is refused before obtainStyledAttributes.
        if (itemStyle == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray styleableArray = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        // Missing insets fall back to 0; getDimensionPixelOffset truncates, so an inset of 2.7px
        // becomes 2.
        Rect insets = new Rect(
                styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        // Colours go through MaterialResources, so each colour attribute may hold a colour state
        // list resource or a plain colour.
        ColorStateList backgroundColor = MaterialResources.getColorStateList(context, styleableArray, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor = MaterialResources.getColorStateList(context, styleableArray, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor = MaterialResources.getColorStateList(context, styleableArray, R.styleable.MaterialCalendarItem_itemStrokeColor);
        // getDimensionPixelSize rounds and keeps a nonzero width at least one pixel, so 0.4px
        // gives 1 while a missing width gives 0.
        int strokeWidth = styleableArray.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        int shapeAppearanceResId = styleableArray.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResId = styleableArray.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        // The overlay's values are laid over the base shape appearance; either id may be 0 when
        // the style sets none.
        ShapeAppearanceModel itemShape = ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId).build();
        // Recycling returns the array to the system, so every read must happen before this line
        // and the array must not be touched after it.
        styleableArray.recycle();
        return new CalendarItemStyle(insets, backgroundColor, textColor, strokeColor, strokeWidth, itemShape);
    }
}
