package com.zalranix.takewith;

public class SecondaryExecutor {
}
