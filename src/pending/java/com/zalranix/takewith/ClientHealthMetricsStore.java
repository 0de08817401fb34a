package com.zalranix.takewith;

public class ClientHealthMetricsStore {
}
