/*
 * Pairs a PlaceDao with a LocalStore; each construction prints the new instance's string form to
 * standard output.
 */
package com.zalranix.takewith;

public final class SingletonHolder {
    public final PlaceDao helper;
    public final LocalStore store;

    public SingletonHolder(PlaceDao placeDao, LocalStore localStore) {
        this.helper = placeDao;
        this.store = localStore;
        System.out.println((Object) ("This (" + this + ") is a singleton"));
    }
}
