package com.zalranix.takewith;

public class CrashLogCore {
}
