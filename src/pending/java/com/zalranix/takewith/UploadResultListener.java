package com.zalranix.takewith;

public interface UploadResultListener {
}
