package com.zalranix.takewith;

public class TokenProvider {
}
