/*
 * Describes one of two array pool kinds by an int code: 0 means byte arrays and any other value
 * means int arrays, giving each kind's array length, bytes per element and display name.
 */
package com.zalranix.takewith;

public final class ArrayPoolKind {

    public final int type;

    public ArrayPoolKind(int i) {
        this.type = i;
    }

    /**
     * Casts obj to the array type the code selects, so an array of the other type throws
     * ClassCastException.
     */
    public final int getLength(Object obj) {
        switch (this.type) {
            case 0:
                return ((byte[]) obj).length;
            default:
                return ((int[]) obj).length;
        }
    }

    public final int getElementSize() {
        switch (this.type) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public final String getName() {
        switch (this.type) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }
}
