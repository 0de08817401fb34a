package com.zalranix.takewith;

public class WakeLockReleaseListener {
}
