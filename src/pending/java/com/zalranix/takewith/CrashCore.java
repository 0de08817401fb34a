package com.zalranix.takewith;

public class CrashCore {
}
