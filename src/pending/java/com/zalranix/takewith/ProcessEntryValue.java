package com.zalranix.takewith;

public class ProcessEntryValue {
}
