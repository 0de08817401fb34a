package com.zalranix.takewith;

public class UploadWorkInitializer {
}
