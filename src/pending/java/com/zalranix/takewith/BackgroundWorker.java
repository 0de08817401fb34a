package com.zalranix.takewith;

public class BackgroundWorker {
}
