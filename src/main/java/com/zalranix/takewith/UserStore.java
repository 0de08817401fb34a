/*
 * Holds a Context given at construction and has no other state or behaviour.
 */
package com.zalranix.takewith;

import android.content.Context;

/** The signed-in user's store of the app graph, taken by DateChooserViewModel. */
public final class UserStore {
    public final Context context;

    public UserStore(Context context) {
        this.context = context;
    }
}
