package com.zalranix.takewith;

public class TransportRuntimeAccess {
}
