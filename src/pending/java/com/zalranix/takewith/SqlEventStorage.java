package com.zalranix.takewith;

public class SqlEventStorage {
}
