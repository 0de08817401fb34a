package com.zalranix.takewith;

public class EventRunnable {
}
