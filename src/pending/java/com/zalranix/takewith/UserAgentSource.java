package com.zalranix.takewith;

public class UserAgentSource {
}
