/*
 * Static helpers for the vertical, speed and bearing accuracy of an android.location.Location. The
 * has, get and set methods pass straight through to the matching Location methods. Each clear
 * method reads the location's fields mask byte through the reflected field from CalendarUtils,
 * removes one bit and writes the byte back. A failed field lookup or access is rethrown as an
 * Error with the reflection exception attached as its cause.
 */
package com.zalranix.takewith;

import android.location.Location;

public abstract class LocationAccuracy {

    public static boolean hasVerticalAccuracy(Location location) {
        return location.hasVerticalAccuracy();
    }

    public static float getVerticalAccuracy(Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static void setVerticalAccuracy(Location location, float accuracy) {
        location.setVerticalAccuracyMeters(accuracy);
    }

    // Clears the "has vertical accuracy" bit in the location's hidden fields mask
    public static void clearVerticalAccuracyFlag(Location location) {
        try {
            // The mask byte is read, ANDed with the inverted mask and written back, so every other
            // bit in the byte is kept; e.g. 0b0110 with mask 0b0100 becomes 0b0010.
            int mask = CalendarUtils.getVerticalAccuracyMask();
            CalendarUtils.getFieldsMaskField().setByte(location, (byte) (CalendarUtils.getFieldsMaskField().getByte(location) & ~mask));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // initCause attaches the original exception, so the Error's stack trace shows which
            // reflection step failed.
            IllegalAccessError error = new IllegalAccessError();
            error.initCause(e);
            throw error;
        }
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return location.hasSpeedAccuracy();
    }

    public static float getSpeedAccuracy(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static void setSpeedAccuracy(Location location, float accuracy) {
        location.setSpeedAccuracyMetersPerSecond(accuracy);
    }

    // Clears the "has speed accuracy" bit in the location's hidden fields mask
    public static void clearSpeedAccuracyFlag(Location location) {
        try {
            int mask = CalendarUtils.getSpeedAccuracyMask();
            // Same read, clear and write of the mask byte as for vertical accuracy, using the
            // speed bit.
            CalendarUtils.getFieldsMaskField().setByte(location, (byte) (CalendarUtils.getFieldsMaskField().getByte(location) & ~mask));
        } catch (NoSuchFieldException e) {
            NoSuchFieldError error = new NoSuchFieldError();
            error.initCause(e);
            throw error;
        } catch (IllegalAccessException e) {
            IllegalAccessError error = new IllegalAccessError();
            error.initCause(e);
            throw error;
        }
    }

    public static boolean hasBearingAccuracy(Location location) {
        return location.hasBearingAccuracy();
    }

    public static float getBearingAccuracy(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static void setBearingAccuracy(Location location, float accuracy) {
        location.setBearingAccuracyDegrees(accuracy);
    }

    // Clears the "has bearing accuracy" bit in the location's hidden fields mask
    public static void clearBearingAccuracyFlag(Location location) {
        try {
            int mask = CalendarUtils.getBearingAccuracyMask();
            // Same read, clear and write of the mask byte, using the bearing bit.
            CalendarUtils.getFieldsMaskField().setByte(location, (byte) (CalendarUtils.getFieldsMaskField().getByte(location) & ~mask));
        } catch (NoSuchFieldException e) {
            NoSuchFieldError error = new NoSuchFieldError();
            error.initCause(e);
            throw error;
        } catch (IllegalAccessException e) {
            IllegalAccessError error = new IllegalAccessError();
            error.initCause(e);
            throw error;
        }
    }
}
