package com.zalranix.takewith;

public class MeasurementService {
}
