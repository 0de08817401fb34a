package com.zalranix.takewith;

public class ComponentFactory {
}
