/*
 * Runs the app under Robolectric as far as its first screen and prints that screen's visible text.
 * It first calls HostStartup.run so the startup work a device does happens before any activity is
 * built. It then asks the package manager for the launcher intent, creates that activity and
 * prints its view tree. If the launcher starts another activity during setup, that one is built
 * from the recorded intent and printed too.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (build/start), not one of the tests: builds the real Application from the
 * manifest, launches the launcher activity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostStartup.run(context);
        System.out.println("Application: " + context.getClass().getName());
        // Null when the manifest declares no launcher activity, which the check below turns into
        // an AssertionError.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            throw new AssertionError("The manifest has no launcher activity");
        }
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Robolectric records startActivity calls instead of running them; this returns the first
        // recorded intent, or null when none was made.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("Launcher activity: " + launcher.getName());
        print(activity.getWindow().getDecorView(), "");
        if (next != null) {
            // The launcher routes on: the screen it starts is the first one the user sees.
            System.out.println("It starts: " + next.getComponent().getClassName());
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with text or a content description get a line, but children are visited
        // either way, so indentation still grows one level per nesting depth.
        if (!text.isEmpty() || view.getContentDescription() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + text
                    + (view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
