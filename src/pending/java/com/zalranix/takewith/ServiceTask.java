package com.zalranix.takewith;

public class ServiceTask {
}
