package com.zalranix.takewith;

public class StatusCodes {
}
