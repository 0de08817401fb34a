package com.zalranix.takewith;

public class Product {
}
