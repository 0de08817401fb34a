package com.zalranix.takewith;

public class PriorityDispatcher {
}
