package com.zalranix.takewith;

public class MeasurementFlags {
}
