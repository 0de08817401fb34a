/*
 * Mutable set view over a BackingMap's keys. The set holds no state of its own, so every read and
 * write goes straight to the map. Single-element operations call the map directly, while bulk
 * operations call checkIsMutable before delegating to the superclass.
 */
package com.zalranix.takewith;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class MutableKeySet extends MutableSetBase implements Serializable {
    public static final MutableKeySet EMPTY;
    public final BackingMap backing;

    static {
        BackingMap emptyMap;
        emptyMap = BackingMap.EMPTY;
        // EMPTY wraps the shared BackingMap.EMPTY instance.
        EMPTY = new MutableKeySet(BackingMap.EMPTY);
    }

    public MutableKeySet(BackingMap backing) {
        super(0);
        Intrinsics.checkArgumentNotNull(backing, "backing");
        this.backing = backing;
    }

    @Override
    public final int getSize() {
        // The size comes from the map's length field, not from counting keys.
        return this.backing.length;
    }

    @Override
    public final boolean add(Object obj) {
        // Returns true only when addKey gives an index of 0 or more.
        return this.backing.addKey(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        Intrinsics.checkArgumentNotNull(collection, "elements");
        this.backing.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BackingMap map = this.backing;
        map.getClass();
        return new BackingMapIterator(map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        BackingMap map = this.backing;
        map.checkIsMutable();
        // checkIsMutable runs before the lookup, so it applies to absent keys too; a negative
        // index leaves the map unchanged and returns false.
        int index = map.findKey(obj);
        if (index < 0) {
            return false;
        }
        map.removeKeyAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Intrinsics.checkArgumentNotNull(collection, "elements");
        this.backing.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Intrinsics.checkArgumentNotNull(collection, "elements");
        this.backing.checkIsMutable();
        return super.retainAll(collection);
    }

    public MutableKeySet() {
        this(new BackingMap());
    }
}
