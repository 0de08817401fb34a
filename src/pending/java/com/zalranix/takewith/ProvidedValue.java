package com.zalranix.takewith;

public class ProvidedValue {
}
