package com.zalranix.takewith;

public class EventRecord {
}
