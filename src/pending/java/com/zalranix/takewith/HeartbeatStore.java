package com.zalranix.takewith;

public class HeartbeatStore {
}
