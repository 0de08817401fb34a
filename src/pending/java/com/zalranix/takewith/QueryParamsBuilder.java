package com.zalranix.takewith;

public class QueryParamsBuilder {
}
