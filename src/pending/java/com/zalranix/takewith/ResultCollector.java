package com.zalranix.takewith;

public class ResultCollector {
}
