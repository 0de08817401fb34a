package com.zalranix.takewith;

public class StoredToken {
}
