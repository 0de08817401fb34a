package com.zalranix.takewith;

public interface ComponentCreator {
    Object createComponent(ComponentLookup container);
}
