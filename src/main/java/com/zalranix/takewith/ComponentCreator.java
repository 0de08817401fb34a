package com.zalranix.takewith;

public interface ComponentCreator {
    Object createComponent(ComponentContainer container);
}
