package com.zalranix.takewith;

public class CreatorFactory {
}
