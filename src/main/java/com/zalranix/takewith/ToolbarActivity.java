package com.zalranix.takewith;

/** Base of the screens that set up their own toolbar (upgrade, web view). */
public class ToolbarActivity extends BaseActivity {
}
