package com.zalranix.takewith;

public class EventTransformer {
}
