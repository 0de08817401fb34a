package com.zalranix.takewith;

public abstract class EmptyBase {}
