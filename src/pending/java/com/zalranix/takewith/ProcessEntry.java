package com.zalranix.takewith;

public class ProcessEntry {
}
