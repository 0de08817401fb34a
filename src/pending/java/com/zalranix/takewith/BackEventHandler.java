/*
 * Back-event callback whose mode picks between start and progress handling on a shared dispatcher.
 * Both modes look for the callback by walking the dispatcher's list b backwards to the nearest
 * enabled entry. Mode 0 records the callback it finds as the dispatcher's current callback c, and
 * any other mode reuses c. Both modes return si3.a.
 */
package com.zalranix.takewith;

import java.util.ListIterator;

public final class BackEventHandler extends hj1 implements h51 {
    public final int mode;
    public final v32 dispatcher;

    public BackEventHandler(v32 dispatcher, int mode) {
        super(1);
        this.mode = mode;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object object) {
        // Mode 0 starts a back gesture; any other value sends progress to the callback.
        switch (this.mode) {
            case 0:
                al backEvent = (al) object;
                v32 backDispatcher = dispatcher;
                kd callbacks = backDispatcher.b;
                // Starting at position callbacks.a() and moving backwards, the loop stops at the
                // first enabled entry; with A enabled and B disabled after it, A is chosen, and if
                // none is enabled the candidate is null.
                ListIterator listIterator = callbacks.listIterator(callbacks.a());
                Object candidate;
                while (true) {
                    if (listIterator.hasPrevious()) {
                        candidate = listIterator.previous();
                        if (((p32) candidate).isEnabled()) {
                            break;
                        }
                    } else {
                        candidate = null;
                        break;
                    }
                }
                p32 callback = (p32) candidate;
                // An earlier callback still recorded in c is passed to the dispatcher's b() before
                // c is replaced.
                if (backDispatcher.c != null) {
                    backDispatcher.b();
                }
                // Even a null result is stored, so c is cleared when no callback is enabled.
                backDispatcher.c = callback;
                if (callback != null) {
                    callback.handleOnBackStarted(backEvent);
                }
                return si3.a;
            default:
                al backEvent2 = (al) object;
                v32 backDispatcher2 = dispatcher;
                // Progress goes to the callback recorded at start; the search below runs only when
                // none was recorded, and its result is not stored.
                p32 current = backDispatcher2.c;
                if (current == null) {
                    kd callbacks2 = backDispatcher2.b;
                    ListIterator listIterator2 = callbacks2.listIterator(callbacks2.a());
                    Object candidate2;
                    while (true) {
                        if (listIterator2.hasPrevious()) {
                            candidate2 = listIterator2.previous();
                            if (((p32) candidate2).isEnabled()) {
                                break;
                            }
                        } else {
                            candidate2 = null;
                            break;
                        }
                    }
                    current = (p32) candidate2;
                }
                if (current != null) {
                    current.handleOnBackProgressed(backEvent2);
                }
                return si3.a;
        }
    }
}
