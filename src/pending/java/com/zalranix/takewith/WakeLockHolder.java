package com.zalranix.takewith;

public class WakeLockHolder {
}
