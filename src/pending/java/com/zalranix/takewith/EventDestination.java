package com.zalranix.takewith;

public class EventDestination {
}
