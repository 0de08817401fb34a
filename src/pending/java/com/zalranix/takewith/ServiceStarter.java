package com.zalranix.takewith;

public class ServiceStarter {
}
