/*
 * A single-method callback that gets the failed request and its error holder.
 */
package com.zalranix.takewith;

/**
 * Told when the map image of request failed to load.
 */
public interface MapImageErrorListener {
    void onMapImageError(ResourceProvider request, MapImageError error);
}
