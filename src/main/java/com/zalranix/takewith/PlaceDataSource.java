package com.zalranix.takewith;

/** Where a place screen gets its places from (PlacesDataSource reads them from the Places client). */
public interface PlaceDataSource {
}
