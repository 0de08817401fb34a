/*
 * Builds one ModuleRegistry at class load and lets RegistrySetup.INSTANCE configure it before it
 * is published as registry.
 */
package com.zalranix.takewith;

public abstract class DefaultConfigHolder {
    public static final ModuleRegistry registry;

    static {
        RegistrySetup setup = RegistrySetup.INSTANCE;
        ModuleRegistry moduleRegistry = new ModuleRegistry();
        setup.invoke(moduleRegistry);
        registry = moduleRegistry;
    }
}
