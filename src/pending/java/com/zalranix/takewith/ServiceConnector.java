package com.zalranix.takewith;

public class ServiceConnector {
}
