package com.zalranix.takewith;

public class NetworkChangeCallback {
}
