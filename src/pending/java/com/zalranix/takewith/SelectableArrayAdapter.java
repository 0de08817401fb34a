/*
 * Adapts a string array to list rows and highlights the row whose text equals the SelectionStyle's
 * text. updateColors derives and caches a pressed-only ripple color and a state-aware tint from
 * the style. getView then applies these as each row's background, optionally wrapped in a ripple.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class SelectableArrayAdapter extends ArrayAdapter<String> {

    public final SelectionStyle config;
    public ColorStateList rippleColor;
    public ColorStateList tintList;

    public SelectableArrayAdapter(SelectionStyle style, Context context, int layoutRes, String[] objects) {
        super(context, layoutRes, objects);
        this.config = style;
        updateColors();
    }

    /**
     * Must run again after the style's colors change, because getView reads only the cached
     * rippleColor and tintList. The ripple uses the style's pressed color while pressed and is
     * transparent otherwise.
     */
    public final void updateColors() {
        SelectionStyle config = this.config;
        ColorStateList listOfStates = null;
        ColorStateList selectableItemBackgroundColor = config.selectedRippleColor != null
                ? new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{config.selectedRippleColor.getColorForState(new int[]{android.R.attr.state_pressed}, 0), 0})
                : null;
        this.rippleColor = selectableItemBackgroundColor;
        if (config.selectedItemColor != 0 && config.selectedRippleColor != null) {
            // ColorStateList returns the first spec that matches, so selected comes before hovered
            // and the empty spec comes last as the fallback. A negative attribute means that state
            // must be absent, which keeps these blends off while pressed.
            listOfStates = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed}, new int[0]},
                    new int[]{ColorBlending.composite(config.selectedRippleColor.getColorForState(new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, 0), config.selectedItemColor),
                            ColorBlending.composite(config.selectedRippleColor.getColorForState(new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed}, 0), config.selectedItemColor),
                            config.selectedItemColor});
        }
        this.tintList = listOfStates;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        View v = super.getView(i, view, parent);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            SelectionStyle config = this.config;
            // A row whose text does not match, or any row when selectedItemColor is 0, gets a null
            // background. This also clears a highlight left on a recycled view.
            Drawable d = !config.getText().toString().contentEquals(tv.getText()) || config.selectedItemColor == 0
                    ? null
                    : new ColorDrawable(config.selectedItemColor);
            if (d != null && this.rippleColor != null) {
                DrawableTinting.setTintList(d, this.tintList);
                d = new RippleDrawable(this.rippleColor, d, null);
            }
            WeakHashMap weakHashMap = ViewTags.viewMap;
            tv.setBackground(d);
        }
        return v;
    }
}
