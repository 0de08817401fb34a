package com.zalranix.takewith;

public class Qualified {
}
