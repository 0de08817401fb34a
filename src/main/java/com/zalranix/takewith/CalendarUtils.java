/*
 * Holds the NONE marker and reads hidden parts of android.location.Location by reflection, caching
 * each Field or mask value in a static after its first lookup. getFieldsMaskField returns the
 * accessible mFieldsMask field for reading a Location's set bits, and the three mask getters give
 * the bits to test in it. A lookup that fails throws and leaves its cache empty, so the next call
 * tries again.
 */
package com.zalranix.takewith;

/**
 * Shared helpers and constants.
 */
public final class CalendarUtils {
    /**
     * Marker a state store holds in place of null, meaning "no state".
     */
    public static final Marker NONE = new Marker() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    private CalendarUtils() {
    }

    private static java.lang.reflect.Field fieldsMaskField;
    private static Integer verticalAccuracyMask;
    private static Integer speedAccuracyMask;
    private static Integer bearingAccuracyMask;

    /**
     * Location's hidden mFieldsMask field, made accessible; looked up once.
     */
    public static java.lang.reflect.Field getFieldsMaskField() throws NoSuchFieldException {
        // Null until the first successful lookup, so setAccessible runs only once and later calls
        // reuse the cached Field.
        if (fieldsMaskField == null) {
            fieldsMaskField = android.location.Location.class.getDeclaredField("mFieldsMask");
            fieldsMaskField.setAccessible(true);
        }
        return fieldsMaskField;
    }

    public static int getVerticalAccuracyMask() throws NoSuchFieldException, IllegalAccessException {
        if (verticalAccuracyMask == null) {
            verticalAccuracyMask = readLocationMask("HAS_VERTICAL_ACCURACY_MASK");
        }
        return verticalAccuracyMask;
    }

    public static int getSpeedAccuracyMask() throws NoSuchFieldException, IllegalAccessException {
        if (speedAccuracyMask == null) {
            speedAccuracyMask = readLocationMask("HAS_SPEED_ACCURACY_MASK");
        }
        return speedAccuracyMask;
    }

    public static int getBearingAccuracyMask() throws NoSuchFieldException, IllegalAccessException {
        if (bearingAccuracyMask == null) {
            bearingAccuracyMask = readLocationMask("HAS_BEARING_ACCURACY_MASK");
        }
        return bearingAccuracyMask;
    }

    /**
     * Value of one of Location's hidden static "has ..." bit masks.
     */
    private static int readLocationMask(String name) throws NoSuchFieldException, IllegalAccessException {
        java.lang.reflect.Field maskField = android.location.Location.class.getDeclaredField(name);
        maskField.setAccessible(true);
        // A null receiver is passed because these masks are static fields of Location.
        return maskField.getInt(null);
    }
}
