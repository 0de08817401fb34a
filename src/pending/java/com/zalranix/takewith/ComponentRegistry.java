package com.zalranix.takewith;

public class ComponentRegistry {
}
