// Stand-in for the place picker library's obfuscated screen binding b5 (not served here): a is the root view of PlacePickerActivity's layout.
package com.zalranix.takewith;

import android.view.View;

public final class b5 implements dm3 {
    public final View a;

    public b5(View a) {
        this.a = a;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
