package com.zalranix.takewith;

public class SchedulerConfigProvider {
}
