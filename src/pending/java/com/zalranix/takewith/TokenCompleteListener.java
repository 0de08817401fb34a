package com.zalranix.takewith;

public class TokenCompleteListener {
}
