package com.zalranix.takewith;

public class ProductQuery {
}
