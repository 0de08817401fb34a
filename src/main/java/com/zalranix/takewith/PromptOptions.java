/*
 * Gathers everything one prompt needs in one mutable object. The caller fills in the fields, and
 * the circle and text helpers read them back. Each options instance owns its own textLayout and
 * circlePosition.
 */
package com.zalranix.takewith;

import android.animation.TimeInterpolator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * What a tap target prompt shows and how: the view it points at, its texts and their look, the
 * shapes it draws, its sizes and the callback told when it is dismissed. primaryFontFamily and
 * secondaryFontFamily are the texts' gravities (Gravity.START by default).
 */
public class PromptOptions {
    public final PromptContext context;
    public View targetView;
    public View clipView;
    public String primaryText;
    public String secondaryText;
    public String description;
    public int primaryColor = Color.WHITE;
    /**
     * The alpha byte of these default colours is what the circle and text helpers scale when
     * fading; for example, the subtitle's is 179.
     */
    public int secondaryColor = Color.argb(179, 255, 255, 255);
    public int backgroundColor = Color.argb(244, 63, 81, 181);
    public float primaryTextSize;
    public float secondaryTextSize;
    public Typeface primaryTypeface;
    public Typeface secondaryTypeface;
    public int primaryTypefaceStyle;
    public int secondaryTypefaceStyle;
    public int primaryFontFamily = Gravity.START;
    public int secondaryFontFamily = Gravity.START;
    public float maxWidth;
    public float sidePadding;
    public float verticalGap;
    public float textSpacing;
    public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public CallbackHolder dismissCallback;
    public PromptTarget target;
    public final PromptTextLayout textLayout = new PromptTextLayout();
    public final PromptCirclePosition circlePosition = new PromptCirclePosition();

    /** Sizes start at the prompt library's defaults in dp, converted for the activity's screen. */
    public PromptOptions(PromptContext context) {
        this.context = context;
        // Text sizes use scaledDensity so they follow the user's font scale, while the other sizes
        // use density; at density 2.0, maxWidth is 280 × 2 = 560 px.
        float density = ((android.app.Activity) context.target).getResources().getDisplayMetrics().density;
        float scaledDensity = ((android.app.Activity) context.target).getResources().getDisplayMetrics().scaledDensity;
        this.primaryTextSize = 22f * scaledDensity;
        this.secondaryTextSize = 18f * scaledDensity;
        this.maxWidth = 280f * density;
        this.sidePadding = 40f * density;
        this.verticalGap = 20f * density;
        this.textSpacing = 16f * density;
    }

    /**
     * What accessibility services read for the prompt: the description when set, else the title
     * and the subtitle, the ones present, separated by a space.
     */
    public String getDescription() {
        // A set description wins even when it is empty, and with both texts null the result is
        // null; title "Tap" with subtitle "here" gives "Tap here".
        if (description != null) {
            return description;
        }
        if (primaryText == null) {
            return secondaryText;
        }
        return secondaryText == null ? primaryText : primaryText + " " + secondaryText;
    }
}
