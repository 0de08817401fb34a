package com.zalranix.takewith;

public class FirelogHolder {
}
