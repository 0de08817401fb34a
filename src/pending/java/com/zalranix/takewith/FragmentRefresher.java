/*
 * Wraps an androidx.fragment.app.s instance and forwards refresh to R on its d field.
 */
package com.zalranix.takewith;

public final class FragmentRefresher {
    public final androidx.fragment.app.s fragment;

    public FragmentRefresher(androidx.fragment.app.s fragment) {
        this.fragment = fragment;
    }

    public final void refresh() {
        this.fragment.d.R();
    }
}
