package com.zalranix.takewith;

public class ViewModelUtils {
}
