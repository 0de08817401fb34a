/*
 * Sends an event to its one listener, reading the listener under the lock but calling it outside;
 * with no listener set, nothing is called.
 */
package com.zalranix.takewith;

public abstract class ChangeNotifier {
    public transient ChangeListener observer;

    public final void notifyChanged(int event) {
        ChangeListener observer;

        synchronized (this) {
            observer = this.observer;
            if (observer == null) {
                return;
            }
        }
        observer.notifyChange(this, event);
    }
}
