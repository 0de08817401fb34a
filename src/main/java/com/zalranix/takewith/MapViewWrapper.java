/*
 * A frame layout that creates its own MapController on construction, so each wrapper owns a
 * separate controller.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.widget.FrameLayout;

/** A map view with the delegate that runs its lifecycle. */
public class MapViewWrapper extends FrameLayout {
    public final MapController mapController = new MapController();

    public MapViewWrapper(Context context) {
        super(context);
    }
}
