package com.zalranix.takewith;

public class StoreStatsHolder {
}
