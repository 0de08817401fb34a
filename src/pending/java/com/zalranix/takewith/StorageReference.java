package com.zalranix.takewith;

public class StorageReference {
}
