/*
 * Static helpers. One checks whether the active network has internet capability, one resolves a
 * theme attribute to its raw data, and one builds the login intent that replaces the current task.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.TypedValue;

import com.zalranix.takewith.ui.activity.LoginActivity;

/** Connectivity check, theme colours and the sign-in intent. */
public final class NetworkUtils {

    /** True when the active network can reach the internet. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // A missing connectivity service is treated as offline.
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that the access
        // was validated; having no active network gives false.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The colour that the context's theme gives the attribute. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // Returns the raw data word, which is a colour only when the attribute resolves to a
        // colour; with resolveRefs set to true, a reference is followed first.
        return typedValue.data;
    }

    /** Opens the sign-in screen as a new task. */
    public static Intent createLoginIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK ends every activity of the task before login starts,
        // so back cannot return to an earlier screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
