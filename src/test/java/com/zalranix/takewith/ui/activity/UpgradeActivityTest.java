/*
 * Checks UpgradeActivity after HostStartup, with a saved user of id 1 and an active network whose
 * capabilities include internet access. The first test compares the feature list with
 * Feature.ALL_FEATURES, presses buy and sees the purchase end unbought with the user still not
 * upgraded, then opens one feature's screen by its position. The second test saves the same user
 * as upgraded and checks the toolbar title. The main looper is idled after setup and after the
 * click so that work posted by the activity runs before the assertions read the views.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.ActivityUpgradeBindingImpl;
import com.zalranix.takewith.App;
import com.zalranix.takewith.Feature;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The upgrade screen: the paid features listed; the store here ends every purchase unbought, so nothing unlocks. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private Context context;
    private SyncPreferences preferences;

    @Before
    public void signedInAndOnline() {
        context = RuntimeEnvironment.getApplication();
        // HostStartup.run must come first, because App.instance and its preferenceManager are read
        // right after it.
        HostStartup.run(context);
        preferences = App.instance.preferenceManager;
        User user = new User();
        user.setId(1);
        // Saving a user with an id gives the activity a current user; setUpgraded is not called
        // here.
        preferences.saveCurrentUser(user);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // A fresh capabilities object gains NET_CAPABILITY_INTERNET and is attached to the active
        // network, so connectivity checks see the device as online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @Test
    public void theFeaturesAreListedAndTheBuyControlEndsUnpaid() {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // Idling runs the work the activity posted during setup, so the adapter is filled before
        // its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getBinding().recyclerView;
        // The adapter holds one row for each entry of Feature.ALL_FEATURES, with no headers or
        // extra rows.
        assertEquals(Feature.ALL_FEATURES.size(), list.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.upgrade_to_pro), activity.getBinding().toolbar.getTitle().toString());
        // The store offers the product; buying it ends unbought.
        ActivityUpgradeBindingImpl binding = (ActivityUpgradeBindingImpl) activity.getBinding();
        // The button is enabled before the click and again after the failure, so a failed purchase
        // leaves it usable for another try.
        assertTrue(binding.buyButton.isEnabled());
        binding.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The error text is read after the second idle, because the purchase result arrives as
        // posted work.
        assertEquals(context.getString(R.string.billing_purchase_failed), binding.errorText.getText().toString());
        assertTrue(binding.buyButton.isEnabled());
        // getCurrentUser still reports isUpgraded false, so the failed purchase changed no stored
        // state.
        assertFalse(App.instance.getCurrentUser().isUpgraded());

        // Only the position is given, and the view argument is null; the index of PROTECTION in
        // ALL_FEATURES is used as the row position, so rows must follow the list's order.
        activity.onItemClick(null, Feature.ALL_FEATURES.indexOf(Feature.PROTECTION));
        Intent feature = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaidFeatureActivity.class.getName(), feature.getComponent().getClassName());
        // The "paidFeature" extra must carry Feature.PROTECTION.id; 0 is only the fallback if the
        // extra is missing.
        assertEquals(Feature.PROTECTION.id, feature.getIntExtra("paidFeature", 0));
    }

    @Test
    public void anUpgradedUserIsToldSo() {
        // Only this test's own call makes the user paid.
        User user = preferences.getCurrentUser();
        user.setUpgraded(true);
        preferences.saveCurrentUser(user);
        // The in-memory currentUser is cleared after the save, so the activity does not get the
        // user object left over from setup.
        App.instance.currentUser = null;
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // For the upgraded user the title is you_are_premium instead of the upgrade_to_pro shown
        // in the first test.
        assertEquals(context.getString(R.string.you_are_premium), activity.getBinding().toolbar.getTitle().toString());
    }
}
