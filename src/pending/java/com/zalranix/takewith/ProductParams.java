package com.zalranix.takewith;

public class ProductParams {
}
