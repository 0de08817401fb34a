/*
 * Hosts a stack of settings fragments, one per preference root key, and keeps that stack across
 * recreation and app restarts. onCreate builds the stack with showPreferenceRoots, using the
 * intent's "preferenceRootList" extra on a fresh launch or the saved bundle on recreation.
 * getPreferenceRoots reads the keys back from the back stack, and both onSaveInstanceState and
 * restartSettings depend on it. It can find each fragment because showPreferenceRoots uses the
 * root key as both tag and back-stack name. Back presses pop entries until one remains, and the
 * next back press finishes the activity.
 */
package com.zalranix.takewith.ui.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalranix.takewith.BaseActivity;
import androidx.core.content.ContextCompat;
import com.zalranix.takewith.DbUtil;
import com.zalranix.takewith.EdgeToEdge;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import com.zalranix.takewith.ItemType;
import com.zalranix.takewith.ItemTypeCompanion;
import com.zalranix.takewith.ScreenIntents;
import kotlin.Lazy;
import com.zalranix.takewith.NavRoute;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SettingsBinding;
import com.zalranix.takewith.SettingsFragment;
import com.zalranix.takewith.SettingsViewModel;
import com.zalranix.takewith.model.events.RestartAppSettingsEvent;
import com.zalranix.takewith.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class SettingsActivity extends BaseActivity {

    public static final int resultCode = 0;
    /**
     * Inflated on first access rather than in the constructor, because the activity's layout
     * inflater needs a window that is only attached later.
     */
    public final Lazy bindingLazy;

    public SettingsActivity() {
        Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
        bindingLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return SettingsBinding.inflate(SettingsActivity.this.getLayoutInflater());
            }
        });
    }

    public final SettingsBinding getBinding() {
        return (SettingsBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onBackPressed() {
        // Pops only while at least two entries exist, so the container is never left empty; with
        // one entry, back finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            supportFragmentManager2.popBackStack();
            return;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SettingsBinding binding = (SettingsBinding) this.bindingLazy.getValue();
        setContentView(binding.getRoot());
        FrameLayout container = ((SettingsBinding) this.bindingLazy.getValue()).container;
        EdgeToEdge.apply(container);
        // A null bundle means a fresh launch, so the roots come from the launching intent; a
        // missing extra yields null and no fragment is added.
        if (bundle == null) {
            showPreferenceRoots(getIntent().getStringArrayListExtra("preferenceRootList"));
            return;
        }
        showPreferenceRoots(bundle.getStringArrayList("preferenceRootList"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRestartEvent(RestartAppSettingsEvent event) {
        // Skips the restart when the activity is already finishing, so it launches no new task on
        // its way out.
        if (!isFinishing()) {
            restartSettings();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written under the same key onCreate reads from the restored bundle.
        outState.putStringArrayList("preferenceRootList", getPreferenceRoots());
        super.onSaveInstanceState(outState);
    }

    // Collects the preference root keys of the fragments on the back stack.
    public final ArrayList getPreferenceRoots() {
        // Walks entries from index 0 (bottom) upward, so replaying the list through
        // showPreferenceRoots rebuilds the same order; entries without a fragment or a
        // "preferenceRoot" argument are skipped.
        ArrayList arrayList = new ArrayList();
        Iterator iterator2 = RangesKt.until(0, getSupportFragmentManager().getBackStackEntryCount()).iterator();
        while (iterator2.hasNext()) {
            FragmentManager.BackStackEntry backStackEntryAt = getSupportFragmentManager().getBackStackEntryAt(((IntIterator) iterator2).nextInt());
            Fragment fragmentById = getSupportFragmentManager().findFragmentByTag(backStackEntryAt.getName());
            if (fragmentById != null) {
                Bundle arguments = fragmentById.getArguments();
                String string = null;
                if (arguments != null) {
                    string = arguments.getString("preferenceRoot");
                }
                if (string != null) {
                    arrayList.add(string);
                }
            }
        }
        return arrayList;
    }

    // Relaunches the main screen with this settings screen on top, keeping the open preference roots.
    public final void restartSettings() {
        // Builds a two-screen stack: the main screen underneath, then a fresh settings screen
        // carrying the current roots.
        ArrayList<Intent> arrayList = new ArrayList<>();
        ItemTypeCompanion root = ItemType.companion;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("menu_item_type_id", 1);
        intent.putExtra("menu_item_id", (String) null);
        arrayList.add(intent);
        arrayList.add(ScreenIntents.createSettingsIntent(this, getPreferenceRoots()));
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArr = (Intent[]) arrayList.toArray(new Intent[0]);
        // Flags go only on the bottom intent. NEW_TASK with CLEAR_TASK wipes the current task,
        // including this activity, and TASK_ON_HOME makes back from the new task return to the
        // home screen.
        intentArr[0] = new Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // When startActivities reports failure, only the last (settings) intent is started, in a
        // new task.
        if (ContextCompat.startActivities(this, intentArr, null)) {
            return;
        }
        Intent intent3 = new Intent(intentArr[intentArr.length - 1]);
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent3);
    }

    // Clears the back stack and pushes one settings fragment per preference root.
    public final void showPreferenceRoots(ArrayList list) {
        // popBackStackImmediate pops synchronously, so the count drops on each pass; an
        // asynchronous pop would leave the count unchanged and the loop would never end.
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        if (list != null) {
            Iterator iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                String preference = (String) iterator2.next();
                // One committed transaction per root, each replacing the container's fragment. For
                // ["a", "b"], "b" is shown, back returns to "a", and a further back finishes the
                // activity.
                FragmentTransaction backStackRecord = getSupportFragmentManager().beginTransaction();
                int i2 = SettingsFragment.DEFAULT_INDEX;
                Fragment settingsFragment = new SettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("preferenceResId", R.xml.preference_settings);
                // The root key goes in the arguments, the tag and the back-stack name, which is
                // how getPreferenceRoots finds it later.
                bundle.putString("preferenceRoot", preference);
                settingsFragment.setArguments(bundle);
                backStackRecord.replace(R.id.container, settingsFragment, preference);
                backStackRecord.addToBackStack(preference);
                backStackRecord.commit();
            }
        }
    }
}
