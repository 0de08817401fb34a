package com.zalranix.takewith;

public class ComponentLookup {
}
