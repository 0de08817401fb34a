package com.zalranix.takewith;

/** Base of LauncherActivity. */
public class BaseLauncherActivity extends BaseActivity {
}
