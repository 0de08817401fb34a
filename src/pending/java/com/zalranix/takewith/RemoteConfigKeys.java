package com.zalranix.takewith;

public class RemoteConfigKeys {
}
