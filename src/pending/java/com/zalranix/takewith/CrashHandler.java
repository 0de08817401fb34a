package com.zalranix.takewith;

public class CrashHandler {
}
