package com.zalranix.takewith;

public class TaskContext {
}
