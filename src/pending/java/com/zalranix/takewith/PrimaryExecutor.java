package com.zalranix.takewith;

public class PrimaryExecutor {
}
