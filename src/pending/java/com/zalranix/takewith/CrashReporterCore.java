package com.zalranix.takewith;

public class CrashReporterCore {
}
