// Stand-in for androidx.viewbinding.ViewBinding under its R8 name dm3 in the place picker library (not served here): a screen's bound views.
package com.zalranix.takewith;

import androidx.viewbinding.ViewBinding;

public interface dm3 extends ViewBinding {
}
