package com.zalranix.takewith;

public class ProductInfo {
}
