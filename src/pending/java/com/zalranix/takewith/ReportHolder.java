package com.zalranix.takewith;

public class ReportHolder {
}
