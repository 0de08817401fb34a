package com.zalranix.takewith;

public class TransportContextData {
}
