/*
 * Static helpers: a gate that either approves an upgraded user or opens the paid feature screen,
 * and a URI test for media store content.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.PaidFeatureActivity;

/** Paid-feature gate and the media store check of the image loader. */
public final class RangeUtils {

    /**
     * An upgraded user may use every feature; anyone else is sent to the paid feature screen of
     * the feature and the caller gets false. usage is the caller's current use of the feature (a
     * count, or null); no free allowance is known, so it does not open the gate.
     */
    public static boolean isFeatureAvailable(Activity activity, Feature feature, Object usage) {
        // A signed-out user (null) is treated like one who has not upgraded.
        User user = App.instance.getCurrentUser();
        if (user != null && user.isUpgraded()) {
            return true;
        }
        // Every false result also opens this screen, so the check has a side effect;
        // isFeatureEnabled behaves the same way.
        Intent intent = new Intent(activity, PaidFeatureActivity.class);
        intent.putExtra("paidFeature", feature.key);
        activity.startActivity(intent);
        return false;
    }

    public static boolean isFeatureEnabled(Activity activity, Feature feature, Object usage) {
        return isFeatureAvailable(activity, feature, usage);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // A uri with scheme content and authority media passes; a null uri, or any other scheme or
        // authority, fails.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
