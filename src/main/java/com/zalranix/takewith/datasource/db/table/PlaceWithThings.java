/*
 * Groups one place with its list of place-thing links. The list starts empty and its setter
 * rejects null, while the place must be assigned before it is read.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PlaceWithThings {
    public Place place;
    private List<PlaceThing> things = new ArrayList();

    /**
     * Throws an uninitialized-property exception when place was never assigned, instead of
     * returning null.
     */
    public final Place getPlace() {
        Place place = this.place;
        if (place != null) {
            return place;
        }
        Intrinsics.throwUninitializedPropertyAccessException("place");
        throw null;
    }

    public final List<PlaceThing> getThings() {
        return this.things;
    }

    public final void setPlace(Place place) {
        Intrinsics.checkNotNullParameter(place, "<set-?>");
        this.place = place;
    }

    public final void setThings(List<PlaceThing> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.things = list;
    }
}
