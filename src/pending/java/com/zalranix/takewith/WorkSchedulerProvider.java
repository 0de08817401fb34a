package com.zalranix.takewith;

public class WorkSchedulerProvider {
}
