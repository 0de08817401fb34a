package com.zalranix.takewith;

public interface EventStoreFunction {
    Object execute();
}
