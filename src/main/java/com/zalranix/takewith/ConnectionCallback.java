package com.zalranix.takewith;

public interface ConnectionCallback {
    void onResult(ConnectionStatus connectionStatus);
}
