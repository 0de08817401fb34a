package com.zalranix.takewith;

public class ThreadConfig {
}
