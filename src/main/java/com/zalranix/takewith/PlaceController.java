/*
 * Immutable pair of a data source and a fragment, read directly from its two public final fields.
 */
package com.zalranix.takewith;

/** Pairs a place data source with the fragment it serves (ProxyCallback.createValue). */
public final class PlaceController {
    public final PlaceDataSource dataSource;
    public final PlaceFragment fragment;

    public PlaceController(PlaceDataSource dataSource, PlaceFragment fragment) {
        this.dataSource = dataSource;
        this.fragment = fragment;
    }
}
