// Stand-in for android.support.v4.view.GestureDetectorCompat (the old support library, not served
// here), which compact-calendar-view 3.0.0 builds on: hands the touch events to the platform's
// GestureDetector, as the support class does on current Android versions.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorCompat {
    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
