package com.zalranix.takewith;

/** Base of the activities that create launcher shortcuts. */
public class ShortcutActivity extends BaseActivity {
}
