package com.zalranix.takewith;

public class ResultData {
}
