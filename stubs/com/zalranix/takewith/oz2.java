// Stand-in for Material's Snackbar under its R8 name oz2 in the place picker library: f makes one, h sets its action, i shows it; h (field) is its context.
package com.zalranix.takewith;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class oz2 {
    public final Context h;
    private final Snackbar snackbar;

    private oz2(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.h = snackbar.getContext();
    }

    /** Snackbar.make: a message under view with a duration (-2 = until dismissed). */
    public static oz2 f(View view, int resId, int duration) {
        return new oz2(Snackbar.make(view, resId, duration));
    }

    /** Snackbar.setAction. */
    public void h(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
    }

    /** Snackbar.show. */
    public void i() {
        snackbar.show();
    }
}
