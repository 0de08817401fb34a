package com.zalranix.takewith;

public class SgtmUploadRow {
}
