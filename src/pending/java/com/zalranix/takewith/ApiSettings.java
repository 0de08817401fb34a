package com.zalranix.takewith;

public class ApiSettings {
}
