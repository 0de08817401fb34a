package com.zalranix.takewith;

public class QueryProductDetailsParams {
}
