/*
 * Abstract base binding for a place row that holds its container, image and text views and passes
 * the root view and component up to BaseViewHolder.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PlaceItemBinding extends BaseViewHolder {
    public final LinearLayout container;
    public final ImageView imageView;
    public final TextView textView;

    public PlaceItemBinding(DataBindingComponent component, View view, ImageView imageView, LinearLayout linear, TextView text) {
        super(view, 0, component);
        this.imageView = imageView;
        this.container = linear;
        this.textView = text;
    }

    public static final int DEFAULT_VALUE = 0;
}
