package com.zalranix.takewith;

public interface NetworkStateObserver {
}
