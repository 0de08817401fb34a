package com.zalranix.takewith;

public class SchedulerConfigData {
}
