package com.zalranix.takewith;

public interface BatchResultListener {
}
