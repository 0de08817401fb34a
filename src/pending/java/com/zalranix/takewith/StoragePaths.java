package com.zalranix.takewith;

public class StoragePaths {
}
