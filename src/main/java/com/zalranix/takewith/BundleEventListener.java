/*
 * Receives events described by a category, an action and a Bundle of data.
 */
package com.zalranix.takewith;

import android.os.Bundle;

public interface BundleEventListener {
	public void onEvent(String category, String action, Bundle data);
}
