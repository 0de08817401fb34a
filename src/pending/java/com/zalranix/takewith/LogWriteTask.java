package com.zalranix.takewith;

public class LogWriteTask {
}
