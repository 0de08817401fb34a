package com.zalranix.takewith;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
