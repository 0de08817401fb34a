package com.zalranix.takewith;

public class ConnectionStatus {
}
