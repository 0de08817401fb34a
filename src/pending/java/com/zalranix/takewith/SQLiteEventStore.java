package com.zalranix.takewith;

public class SQLiteEventStore {
}
