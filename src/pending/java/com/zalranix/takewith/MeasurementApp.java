package com.zalranix.takewith;

public class MeasurementApp {
}
