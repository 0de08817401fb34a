package com.zalranix.takewith;

public class EventUploader {
}
