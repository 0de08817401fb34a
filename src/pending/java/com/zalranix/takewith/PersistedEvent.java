package com.zalranix.takewith;

public class PersistedEvent {
}
