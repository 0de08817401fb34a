package com.zalranix.takewith;

public class MetricsState {
}
