package com.zalranix.takewith;

/** Base of StartNextActionActivity. */
public class BaseActivity3 extends BaseActivity {
}
