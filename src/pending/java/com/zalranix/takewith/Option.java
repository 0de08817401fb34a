package com.zalranix.takewith;

public class Option {
}
