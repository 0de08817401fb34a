package com.zalranix.takewith;

public class CrashReportController {
}
