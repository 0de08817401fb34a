/*
 * Builds one shared helper when the class loads: m92 when the java.vm.name property equals
 * "Dalvik", otherwise this base class.
 */
package com.zalranix.takewith;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;

public class ReflectionHelper {

    public static final ReflectionHelper instance;

    static {
        final boolean isDalvik = "Dalvik".equals(System.getProperty("java.vm.name"));
        instance = isDalvik ? new m92() : new ReflectionHelper();
    }

    public final Constructor lookupConstructor;

    public ReflectionHelper() {
        Constructor ctor;
        // A missing Lookup class or (Class, int) constructor leaves lookupConstructor null, so it
        // needs a null check before use.
        try {
            ctor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
            ctor.setAccessible(true);
        } catch (NoClassDefFoundError | NoSuchMethodException e) {
            ctor = null;
        }
        this.lookupConstructor = ctor;
    }

    public Executor getExecutor() {
        return null;
    }

}
