package com.zalranix.takewith;

import android.content.Context;

/** Texts a screen starts new items with. */
public final class ContextTexts {

    /** Title of a sub-task added from a task screen: it starts empty. */
    public static String textFor(Context context) {
        return "";
    }
}
