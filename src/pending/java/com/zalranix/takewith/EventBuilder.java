package com.zalranix.takewith;

public class EventBuilder {
}
