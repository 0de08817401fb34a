package com.zalranix.takewith;

public abstract class AbstractObservable<T> {

    /**
     * NPEs pass through unchanged. Fatal errors are rethrown by throwIfFatal, and any other
     * throwable becomes the cause of a new NPE.
     */
    public final void subscribe(Observer2 observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e);
            // any other failure is rethrown as an NPE carrying the original cause
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * Implemented by subclasses to deliver their result to the given observer.
     * @param observer the incoming observer
     */
    public abstract void subscribeActual(Observer2 observer);
}
