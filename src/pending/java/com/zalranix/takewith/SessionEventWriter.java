package com.zalranix.takewith;

public class SessionEventWriter {
}
