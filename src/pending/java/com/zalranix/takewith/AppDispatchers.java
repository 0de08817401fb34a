/*
 * Builds the app-wide main-thread coroutine dispatcher once, when the class loads. The static
 * block looks up dispatcher factories, keeps the first one found and confirms that the main Looper
 * exists. It then wraps a Handler for that Looper, obtained from AsyncHandlerFactory, in a
 * MainDispatcher. Any exception thrown here becomes an ExceptionInInitializerError at the class's
 * first use, and the class stays unusable after that.
 */
package com.zalranix.takewith;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class AppDispatchers {
    public static final MainDispatcher mainDispatcher;

    static {
        int processorCount = SystemProps.processorCount;
        Object factory = null;
        String fastServiceLoader = null;
        try {
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            // reading the property may be denied; fall back to the default
        }
        if (fastServiceLoader != null) {
            Boolean.parseBoolean(fastServiceLoader);
        }
        Iterator iterator;
        try {
            // The factory list is a fixed one-element array rather than a service lookup, so
            // exactly one AndroidMainDispatcherFactory is offered; an error while building it is
            // rethrown as a ServiceConfigurationError.
            iterator = Arrays.asList(new AndroidMainDispatcherFactory[]{new AndroidMainDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Intrinsics.checkParameterNotNull(iterator, "<this>");
        IteratorSequence sequence = new IteratorSequence(iterator, 3);
        Iterator factories = SequenceUtils.toList(new ConstrainedSequence(sequence)).iterator();
        if (factories.hasNext()) {
            // The first factory from the sequence is the one kept.
            factory = factories.next();
            if (factories.hasNext()) {
                ((AndroidMainDispatcherFactory) factory).getClass();
                do {
                    ((AndroidMainDispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        if (factory == null) {
            // Reached only when the sequence yields no factory at all.
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        mainDispatcher = new MainDispatcher(AsyncHandlerFactory.createAsyncHandler(mainLooper), false);
    }
}
