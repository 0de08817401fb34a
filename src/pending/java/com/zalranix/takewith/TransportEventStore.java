package com.zalranix.takewith;

public class TransportEventStore {
}
