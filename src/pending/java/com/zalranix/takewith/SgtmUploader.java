package com.zalranix.takewith;

public class SgtmUploader {
}
