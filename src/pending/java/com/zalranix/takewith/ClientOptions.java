package com.zalranix.takewith;

public class ClientOptions {
}
