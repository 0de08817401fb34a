package com.zalranix.takewith;

public class StorageInstance {
}
