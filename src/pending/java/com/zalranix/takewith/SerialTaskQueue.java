package com.zalranix.takewith;

public class SerialTaskQueue {
}
