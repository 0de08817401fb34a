package com.zalranix.takewith;

import android.content.Context;

/** Reads picked contacts; the project users screen queries their e-mail addresses through its context. */
public final class ContactManager {
    public final Context context;

    public ContactManager(Context context) {
        this.context = context;
    }
}
