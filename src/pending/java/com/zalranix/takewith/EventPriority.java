package com.zalranix.takewith;

public class EventPriority {
}
