package com.zalranix.takewith;

public class WorkInitializerProvider {
}
