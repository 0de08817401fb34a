/*
 * Keeps views clear of the system bars through ViewCompat's insets listener, either as extra top
 * or bottom padding or as a bottom margin. All the named entry points reduce to those two helpers
 * and differ only in the edge or the base margin. The class also gathers small helpers that have
 * nothing to do with insets.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.shape.ShapePath;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Date;

/**
 * Edge-to-edge helpers: keep views clear of the system bars by padding (top or bottom) or by a
 * bottom margin. Also the base of the corner treatments of ShapeAppearance.
 */
public class EdgeToEdge {

    /** Draws one corner into shapePath; the base draws nothing. */
    public void applyCornerPath(ShapePath shapePath, float angle, float size) {
    }

    /**
     * The padding present at the call is captured once, and each pass starts from that base. With
     * top padding 8 and a 24 px status bar the view gets 32, and a later pass giving 0 restores 8
     * instead of piling up.
     */
    public static void padWithInsets(View view, boolean top) {
        int start = top ? view.getPaddingTop() : view.getPaddingBottom();
        // Registering replaces any listener already on the view, so when two helpers are applied
        // to one view only the later one takes effect.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (top) {
                v.setPadding(v.getPaddingLeft(), start + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            } else {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), start + bars.bottom);
            }
            return insets;
        });
    }

    /** Sets the view's bottom margin to margin above the navigation bar. */
    public static void applyBottomMargin(View view, int margin) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // The cast throws ClassCastException when the parent's layout params carry no margins.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // margin is fixed at registration, so with 16 and a 48 px bottom bar the margin
            // becomes 64. It stays 64 on repeated passes.
            params.bottomMargin = margin + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            v.setLayoutParams(params);
            return insets;
        });
    }

    /**
     * This method and the next five all pad the bottom edge in exactly the same way.
     */
    public static void apply(View view) {
        padWithInsets(view, false);
    }

    public static void applyInsets(View view) {
        padWithInsets(view, false);
    }

    public static void applyWindowInsets(View view) {
        padWithInsets(view, false);
    }

    public static void applyContainerInset(View view) {
        padWithInsets(view, false);
    }

    public static void applyScrollInsets(View view) {
        padWithInsets(view, false);
    }

    public static void applyBottomInsets(View view) {
        padWithInsets(view, false);
    }

    /**
     * This method and the next two pad the top edge instead.
     */
    public static void applyAppBarInsets(View view) {
        padWithInsets(view, true);
    }

    public static void applyStatusBarInsets(View view) {
        padWithInsets(view, true);
    }

    public static void applyTopInsets(View view) {
        padWithInsets(view, true);
    }

    public static void applyFabInsets(View view, int margin) {
        applyBottomMargin(view, margin);
    }

    public static void applyFabMargin(View view, int margin) {
        applyBottomMargin(view, margin);
    }

    public static void applyFabInset(View view, int margin) {
        applyBottomMargin(view, margin);
    }

    public static void applyInsetsMargin(View view, int margin) {
        applyBottomMargin(view, margin);
    }

    public static void applyBottomInsetsMargin(View view, int margin) {
        applyBottomMargin(view, margin);
    }

    /**
     * With a base of 0, the bottom margin equals the bottom bar height alone and replaces whatever
     * margin the layout gave.
     */
    public static void applyFabBottomInset(View view) {
        applyBottomMargin(view, 0);
    }

    /** Focuses editText and opens the soft keyboard for it. */
    public static void requestEditTextFocus(EditText editText) {
        // Focus comes first so that the keyboard has a focused editor to attach to.
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** Hands an error that cannot be delivered to RxJava's global handler. */
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
