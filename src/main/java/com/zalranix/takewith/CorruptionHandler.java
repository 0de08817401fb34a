package com.zalranix.takewith;

import androidx.datastore.core.CorruptionException;

/**
 * Turns a corrupted store into replacement data.
 */
public interface CorruptionHandler {
    Object handleCorruption(CorruptionException exception);
}
