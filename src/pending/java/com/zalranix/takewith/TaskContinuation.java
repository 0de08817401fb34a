package com.zalranix.takewith;

public class TaskContinuation {
}
