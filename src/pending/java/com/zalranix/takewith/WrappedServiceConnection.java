package com.zalranix.takewith;

public class WrappedServiceConnection {
}
