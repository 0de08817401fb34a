package com.zalranix.takewith;

public class VersionExtractor {
}
