/*
 * Checks runtime permissions and, when any is missing, adds a view-less RequestFragment that asks
 * in onStart. The fragment holds the permissions and both callbacks as fields, removes itself once
 * answered, and only then runs the matching callback.
 */
package com.zalranix.takewith;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Runtime permissions: runs onGranted when every permission is held, otherwise asks for them
 * and runs onGranted or onDenied with the answer.
 */
public final class PermissionUtils {
    public static final int REQUEST_CODE = 28691;
    public static final String FRAGMENT_TAG = "PermissionUtils";

    public final Context context;

    public PermissionUtils(Context context) {
        this.context = context;
    }

    public final boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // Every permission must be granted. An empty array returns true, so requestPermission
            // with no permissions runs onGranted at once.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final void requestPermission(Activity activity, Function0 onGranted, Function0 onDenied, String... permissions) {
        if (isGranted(permissions)) {
            onGranted.invoke();
            return;
        }
        // activity must be a FragmentActivity, or the cast below throws. commitAllowingStateLoss
        // lets the fragment be added even after the activity saved its state.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.onGranted = onGranted;
        fragment.onDenied = onDenied;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public final void requestCalendarPermission(Activity activity, Function0 onGranted, Function0 onDenied) {
        requestPermission(activity, onGranted, onDenied, Manifest.permission.READ_CALENDAR);
    }

    /** A view-less fragment that asks for the permissions once it is attached and reports the answer. */
    public static final class RequestFragment extends Fragment {
        public String[] permissions;
        public Function0 onGranted;
        public Function0 onDenied;

        @Override
        public void onStart() {
            super.onStart();
            // permissions is null after an answer, so a later onStart of the same fragment does
            // not ask again.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied. Otherwise
            // every result must be granted, so [GRANTED, DENIED] runs onDenied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissions = null;
            // Removal comes before the callback, so a callback that asks again adds a fresh
            // fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            (granted ? onGranted : onDenied).invoke();
        }
    }
}
