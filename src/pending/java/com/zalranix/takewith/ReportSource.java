package com.zalranix.takewith;

public class ReportSource {
}
