package com.zalranix.takewith;

public class MessagingTaskRunnable {
}
