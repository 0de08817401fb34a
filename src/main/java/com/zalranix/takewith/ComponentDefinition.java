package com.zalranix.takewith;

public final class ComponentDefinition {
    public final ComponentFactory factory;

    public ComponentDefinition(ComponentFactory factory) {
        this.factory = factory;
    }
}
