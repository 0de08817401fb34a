package com.zalranix.takewith;

/** Base of the data-binding screens. */
public class BaseActivity2 extends BaseActivity {
}
