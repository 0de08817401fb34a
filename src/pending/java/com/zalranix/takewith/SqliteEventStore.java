package com.zalranix.takewith;

public class SqliteEventStore {
}
