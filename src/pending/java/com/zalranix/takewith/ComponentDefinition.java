package com.zalranix.takewith;

public class ComponentDefinition {
}
