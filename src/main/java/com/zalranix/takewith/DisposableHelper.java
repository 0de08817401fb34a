/*
 * Keeps one Disposable in an AtomicReference and uses the DISPOSED constant as an end marker. Once
 * the reference holds DISPOSED, dispose leaves it there, while replace and setOnce both refuse new
 * values and dispose them.
 */
package com.zalranix.takewith;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    /**
     * The only constant; its dispose does nothing and isDisposed is always true, so storing it
     * marks the slot as finished.
     */
    DISPOSED;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    public static void dispose(AtomicReference<Disposable> ar) {
        // The plain read skips the atomic swap when the slot is already disposed; getAndSet then
        // hands the previous value to exactly one caller, even when several race.
        Disposable current = ar.get();
        Disposable d = DISPOSED;

        if (current != d) {
            current = ar.getAndSet(d);

            if (current != d) {
                if (current != null) {
                    current.dispose();
                }
            }
        }
    }

    public static boolean replace(AtomicReference<Disposable> ar, Disposable d) {
        // Retries the compare-and-set until it wins or sees DISPOSED; the value it overwrites is
        // left undisposed.
        for (; ; ) {
            Disposable current = ar.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (ar.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    public static boolean setOnce(AtomicReference<Disposable> ar, Disposable d) {
        ConcurrencyUtils.requireNonNull(d, "d is null");
        // Only an empty slot accepts d; a rejected d is disposed, and the error is reported only
        // when the slot holds something other than DISPOSED.
        if (!ar.compareAndSet(null, d)) {
            d.dispose();
            if (ar.get() != DISPOSED) {
                ConcurrencyUtils.reportUndeliverable(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    public static boolean validate(Disposable current, Disposable next) {
        // Works on a plain value rather than a reference: a non-null current means next came too
        // late, so next is disposed and reported.
        if (current != null) {
            next.dispose();
            ConcurrencyUtils.reportUndeliverable(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
        return true;
    }
}
