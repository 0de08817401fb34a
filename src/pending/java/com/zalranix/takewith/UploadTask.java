package com.zalranix.takewith;

public class UploadTask {
}
