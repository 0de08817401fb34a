/*
 * Shared activity base. On create it registers the screen with the default EventBus only if its
 * class has a public @Subscribe method, and on destroy it unregisters it, so delivery spans the
 * whole lifetime. getPreferenceManager hands out the app-wide preferences from AppLocator.
 * setupToolbar installs a Toolbar as the support action bar and applies its display flags.
 */
package com.zalranix.takewith;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's screens: the preference store, the toolbar set up as action bar, and the
 * EventBus events for the screens that subscribe to them, from creation to destruction, so that a
 * stopped screen beneath another still gets them.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMethods lists public methods, inherited ones included, so a subscriber declared in a
        // superclass also counts; EventBus rejects registering an object with no subscriber
        // methods, hence the check before register.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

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
