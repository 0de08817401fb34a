/*
 * One method that takes the Intent and returns an untyped result.
 */
package com.zalranix.takewith;

import android.content.Intent;

/** Takes an intent delivered to it (the first form of PlaceSearchCallback forwards one). */
public interface IntentHandler {
    Object handleIntent(Intent intent);
}
