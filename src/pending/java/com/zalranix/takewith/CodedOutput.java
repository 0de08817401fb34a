package com.zalranix.takewith;

public class CodedOutput {
}
