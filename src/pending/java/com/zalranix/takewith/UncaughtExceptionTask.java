package com.zalranix.takewith;

public class UncaughtExceptionTask {
}
