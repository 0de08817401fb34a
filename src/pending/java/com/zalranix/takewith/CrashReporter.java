package com.zalranix.takewith;

public class CrashReporter {
}
