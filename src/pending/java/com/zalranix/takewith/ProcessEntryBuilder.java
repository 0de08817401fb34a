package com.zalranix.takewith;

public class ProcessEntryBuilder {
}
