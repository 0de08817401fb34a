/*
 * Supplies a map; DEFAULT wraps DefaultMaps.map in a MapHolder once, when the interface
 * initializes.
 */
package com.zalranix.takewith;

import java.util.Map;

public interface MapProvider {
    static MapHolder createDefault() {
        Map map = DefaultMaps.map;
        return new MapHolder(map);
    }

    Map getMap();

    MapHolder DEFAULT = createDefault();
}
