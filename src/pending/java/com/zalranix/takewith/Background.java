package com.zalranix.takewith;

public class Background {
}
