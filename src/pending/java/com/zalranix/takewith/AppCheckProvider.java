package com.zalranix.takewith;

public class AppCheckProvider {
}
