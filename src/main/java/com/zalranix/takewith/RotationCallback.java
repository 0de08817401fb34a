package com.zalranix.takewith;

/**
 * Told how far an expand or collapse has gone, from 0 to 1.
 */
public interface RotationCallback {
    void applyRotation(float v);
}
