package com.zalranix.takewith;

public interface EventStoreAction {
    Object storeEvent();
}
