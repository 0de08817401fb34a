package com.zalranix.takewith;

public class TransferProgress {
}
