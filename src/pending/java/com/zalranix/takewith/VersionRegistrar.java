package com.zalranix.takewith;

public class VersionRegistrar {
}
