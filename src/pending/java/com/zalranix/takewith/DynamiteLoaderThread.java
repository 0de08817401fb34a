package com.zalranix.takewith;

public class DynamiteLoaderThread {
}
