package com.zalranix.takewith;

public class ProductParamsBuilder {
}
