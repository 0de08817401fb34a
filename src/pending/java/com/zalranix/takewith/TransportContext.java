package com.zalranix.takewith;

public class TransportContext {
}
