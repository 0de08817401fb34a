package com.zalranix.takewith;

public class CrashlyticsController {
}
