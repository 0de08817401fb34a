package com.zalranix.takewith;

public class TokenRecord {
}
