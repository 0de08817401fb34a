package com.zalranix.takewith;

public class StoredEvent {
}
