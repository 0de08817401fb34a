/*
 * Single-method callback that receives a slide offset.
 */
package com.zalranix.takewith;

/**
 * Told how far a sliding part is open, from 0 (closed) to 1 (fully open).
 */
public interface SlideListener {
    void onSlide(float offset);
}
