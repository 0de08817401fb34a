package com.zalranix.takewith;

public class EventStore {
}
