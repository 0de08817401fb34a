package com.zalranix.takewith;

public class DownloadSnapshot {
}
