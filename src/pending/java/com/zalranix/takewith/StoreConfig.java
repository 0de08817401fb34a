package com.zalranix.takewith;

public class StoreConfig {
}
