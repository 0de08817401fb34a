package com.zalranix.takewith;

public class UploadStatusUpdate {
}
