package com.zalranix.takewith;

public class ReportManager {
}
