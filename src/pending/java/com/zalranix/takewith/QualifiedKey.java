package com.zalranix.takewith;

public class QualifiedKey {
}
