/*
 * Holds a weak reference that ties a binding and field id to this registration, and on register
 * adds itself to a ChangeNotifier's listener. That listener is created on first use under the
 * notifier's lock, and its registration list is then changed under the listener's own lock.
 */
package com.zalranix.takewith;

import java.lang.ref.ReferenceQueue;

public final class ListenerRegistration {
    public final WeakListenerReference reference;

    public ListenerRegistration(BaseViewHolder viewDataBinding, int localFieldId, ReferenceQueue referenceQueue) {
        reference = new WeakListenerReference(viewDataBinding, localFieldId, this, referenceQueue);
    }

    public void register(Object notifiable) {
        final ChangeNotifier observable = (ChangeNotifier) notifiable;
        synchronized (observable) {
            if (observable.observer == null) {
                observable.observer = new ChangeListener();
            }
        }
        final ChangeListener observer = observable.observer;
        synchronized (observer) {
            // Adds this registration unless it is already present and not cleared.
            final int index = observer.registrations.lastIndexOf(this);
            if (index < 0 || observer.isCleared(index)) {
                observer.registrations.add(this);
            }
        }

    }
}
