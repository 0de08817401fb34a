package com.zalranix.takewith;

public class TaskRequest {
}
