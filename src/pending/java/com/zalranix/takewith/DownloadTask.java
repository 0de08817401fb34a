package com.zalranix.takewith;

public class DownloadTask {
}
