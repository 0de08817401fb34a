package com.zalranix.takewith;

public class TransportJobScheduler {
}
