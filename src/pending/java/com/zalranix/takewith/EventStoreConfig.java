package com.zalranix.takewith;

public class EventStoreConfig {
}
