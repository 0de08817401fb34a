package com.zalranix.takewith;

public class MessengerHelper {
}
