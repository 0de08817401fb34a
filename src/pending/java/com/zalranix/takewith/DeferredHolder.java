package com.zalranix.takewith;

public class DeferredHolder {
}
