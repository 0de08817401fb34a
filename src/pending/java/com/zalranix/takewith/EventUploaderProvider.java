package com.zalranix.takewith;

public class EventUploaderProvider {
}
