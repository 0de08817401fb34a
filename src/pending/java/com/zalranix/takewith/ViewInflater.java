/*
 * Creates the app's tinted or AppCompat versions of common widgets, and builds any other view from
 * its class name by reflection. createView looks each constructor up once, keeps it in a static
 * cache keyed by the name, and returns null rather than throwing when any step fails.
 */
package com.zalranix.takewith;

import androidx.collection.SimpleArrayMap;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Constructor;

public class ViewInflater {
    public static final Class[] CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};

    public static final int[] ON_CLICK_ATTRS = new int[]{android.R.attr.onClick};

    public static final int[] ACCESSIBILITY_HEADING_ATTRS = new int[]{android.R.attr.accessibilityHeading};

    public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS = new int[]{android.R.attr.accessibilityPaneTitle};

    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = new int[]{android.R.attr.screenReaderFocusable};

    public static final String[] WIDGET_PACKAGE_PREFIXES = new String[]{
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    /**
     * Shared by every instance; the key is the bare name without the prefix, so a name first
     * resolved with one prefix reuses that constructor for any later prefix.
     */
    public static final SimpleArrayMap CONSTRUCTOR_CACHE = new SimpleArrayMap(0);

    public final Object[] constructorArgs = new Object[2];

    public TintEditText createEditText(Context context, AttributeSet attrs) {
        return new TintEditText(context, attrs);
    }

    public TintImageView createImageView(Context context, AttributeSet attrs) {
        return new TintImageView(context, attrs);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new AppCompatCheckBox(context, attrs);
    }

    public AppCompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
        return new AppCompatRadioButton(context, attrs);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        return new AppCompatTextView(context, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        Constructor<? extends View> constructor = (Constructor) CONSTRUCTOR_CACHE.get(name);
        try {
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                Class<? extends View> clazz = Class.forName(prefix != null ? prefix.concat(name) : name, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                // Only a constructor that was found is cached, so a failed name is looked up again
                // on the next call.
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            constructor.setAccessible(true);
            // The array's two elements are passed as the Context and AttributeSet arguments.
            return constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            // Any failure yields null
            return null;
        }
    }
}
