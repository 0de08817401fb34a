package com.zalranix.takewith;

public class StorageUris {
}
