/*
 * Callback for tearing down a created map when its view is destroyed.
 */
package com.zalranix.takewith;

/** A created map as its view lifecycle sees it. */
public interface MapHost {
    void onDestroy();
}
