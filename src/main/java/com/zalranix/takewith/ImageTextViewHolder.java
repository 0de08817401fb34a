/*
 * Holds a bound layout's image view, linear layout and text view as final fields, passing the root
 * view and binding component to BaseViewHolder with 0 as the second argument.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ImageTextViewHolder extends BaseViewHolder {

    public static final int NO_FLAGS = 0;
    public final ImageView imageView;
    public final LinearLayout layout;
    public final TextView textView;

    public ImageTextViewHolder(DataBindingComponent dataBindingComponent, View view, ImageView imageView, LinearLayout layout, TextView textView) {
        super(view, 0, dataBindingComponent);
        this.imageView = imageView;
        this.layout = layout;
        this.textView = textView;
    }
}
