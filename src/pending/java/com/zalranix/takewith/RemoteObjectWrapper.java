package com.zalranix.takewith;

public class RemoteObjectWrapper {
}
