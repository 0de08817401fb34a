package com.zalranix.takewith;

public class TelemetryFailureListener {
}
