package com.zalranix.takewith;

public class ApiAvailability {
}
