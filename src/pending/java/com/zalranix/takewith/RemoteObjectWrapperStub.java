package com.zalranix.takewith;

public class RemoteObjectWrapperStub {
}
