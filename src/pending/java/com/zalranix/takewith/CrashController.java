package com.zalranix.takewith;

public class CrashController {
}
