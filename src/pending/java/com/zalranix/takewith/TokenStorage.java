package com.zalranix.takewith;

public class TokenStorage {
}
