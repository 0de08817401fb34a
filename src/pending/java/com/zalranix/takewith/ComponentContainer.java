package com.zalranix.takewith;

public class ComponentContainer {
}
