package com.zalranix.takewith;

public class StoreContext {
}
