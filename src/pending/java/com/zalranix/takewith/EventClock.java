package com.zalranix.takewith;

public class EventClock {
}
