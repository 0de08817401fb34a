package com.zalranix.takewith;

public class CalendarEventIndex {
}
