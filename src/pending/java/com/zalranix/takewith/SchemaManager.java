package com.zalranix.takewith;

public class SchemaManager {
}
