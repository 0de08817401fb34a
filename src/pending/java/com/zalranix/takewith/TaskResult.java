package com.zalranix.takewith;

public class TaskResult {
}
