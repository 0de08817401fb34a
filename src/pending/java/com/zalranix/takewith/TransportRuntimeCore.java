package com.zalranix.takewith;

public class TransportRuntimeCore {
}
