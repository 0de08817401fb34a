// Stand-in for com.yarolegovich.slidingrootnav.transform.RootTransformation (SlidingRootNav
// library, not served): changes the content view as the menu opens (progress 0 to 1).
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public interface RootTransformation {
    void transform(float dragProgress, View rootView);
}
