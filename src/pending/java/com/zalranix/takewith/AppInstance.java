package com.zalranix.takewith;

public class AppInstance {
}
