package com.zalranix.takewith;

public class StoreStats {
}
