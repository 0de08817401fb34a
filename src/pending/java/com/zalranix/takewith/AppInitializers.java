/*
 * Holds a one-element array with a property reference made for AppInitializers itself during
 * static initialization.
 */
package com.zalranix.takewith;

public final class AppInitializers {

    public static final PropertyRef[] initializers;

    static {
        ClassPropertyRef reference = new ClassPropertyRef(AppInitializers.class);
        Reflection.factory.getClass();
        initializers = new PropertyRef[]{reference};
    }
}
