package com.zalranix.takewith;

public class EventSubscriber {
}
