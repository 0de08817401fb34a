package com.zalranix.takewith;

public class TelemetryClient {
}
