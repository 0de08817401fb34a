package com.zalranix.takewith;

public class ExecutorHolder {
}
