package com.zalranix.takewith;

public class RemoteMessage {
}
