package com.zalranix.takewith;

public class TokenFetchTask {
}
