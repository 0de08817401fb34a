package com.zalranix.takewith;

public class ServiceHolder {
}
