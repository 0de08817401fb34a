package com.zalranix.takewith;

public class EventRecordFiller {
}
