/*
 * Work that can be cancelled and then asked whether it was.
 */
package com.zalranix.takewith;

public interface Cancellable {
	public void cancel();
	public boolean isCancelled();
}
