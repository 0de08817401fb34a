package com.zalranix.takewith;

public class ColorPickerState {
}
