package com.zalranix.takewith;

public interface ClientHealthMetricsStore {
}
