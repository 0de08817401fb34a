package com.zalranix.takewith;

public class ServiceBindings {
}
