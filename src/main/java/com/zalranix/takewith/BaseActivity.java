package com.zalranix.takewith;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Base of the app's screens: the preference store and the toolbar set up as action bar. */
public class BaseActivity extends AppCompatActivity {

    public final SyncPreferences getPreferenceManager() {
        return AppLocator.getPreferences();
    }

    /** Makes toolbar the action bar; a null title keeps the current one. */
    public final void setupToolbar(Toolbar toolbar, boolean homeAsUp, boolean showHome, String title, boolean showTitle) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setDisplayShowHomeEnabled(showHome);
        actionBar.setDisplayShowTitleEnabled(showTitle);
        if (title != null) {
            actionBar.setTitle(title);
        }
    }
}
