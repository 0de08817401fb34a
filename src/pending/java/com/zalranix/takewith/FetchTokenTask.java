package com.zalranix.takewith;

public class FetchTokenTask {
}
