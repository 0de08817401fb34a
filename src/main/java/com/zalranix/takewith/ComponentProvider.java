package com.zalranix.takewith;

public interface ComponentProvider {
    Object createComponents(ComponentRegistry componentRegistry);
}
