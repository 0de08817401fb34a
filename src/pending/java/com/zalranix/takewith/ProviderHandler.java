package com.zalranix.takewith;

public class ProviderHandler {
}
