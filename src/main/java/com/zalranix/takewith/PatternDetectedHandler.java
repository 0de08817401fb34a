/*
 * Handles a completed pattern from the pattern view, with mode choosing the step of setting a lock
 * pattern. Mode 0 reopens the activity in REPEAT_NEW state, carrying the drawn pattern. Mode 1
 * compares the new drawing with the pattern held in the view model; on a match it stores the
 * pattern and the lock type in preferences and closes the screen. Any other mode checks the
 * drawing against the saved pattern and, on a match, reopens the activity in NEW state. On a
 * mismatch in modes 1 and above, the view is cleared and its display mode set to Correct.
 */
package com.zalranix.takewith;

import com.eftimoff.patternview.PatternView;
import com.zalranix.takewith.ui.activity.SetLockPatternActivity;

public final class PatternDetectedHandler implements PatternView.OnPatternDetectedListener {
    public final int mode;
    public final SetLockPatternActivity activity;

    public PatternDetectedHandler(SetLockPatternActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onPatternDetected() {
        int value = this.mode;
        PatternView.DisplayMode displayMode = PatternView.DisplayMode.Correct;
        SetLockPatternActivity activity = this.activity;
        switch (value) {
            case 0: {
                int defaultValue = SetLockPatternActivity.DEFAULT_VALUE;
                // finish and startActivity are both requests to the framework. The new instance
                // gets the pattern only through the intent, because this one is closing.
                activity.finish();
                String pattern = activity.getBinding().patternView.getPatternString();
                activity.startActivity(SetLockPatternActivity.newIntent(activity, LockState.REPEAT_NEW, pattern));
                return;
            }
            case 1: {
                int defaultValue = SetLockPatternActivity.DEFAULT_VALUE;
                String pattern = activity.getBinding().patternView.getPatternString();
                // areEqual tolerates null on either side, so a missing stored pattern simply
                // counts as a mismatch.
                if (Intrinsics.areEqual(pattern, activity.getViewModel().patternString)) {
                    SetLockPatternViewModel viewModel = activity.getViewModel();
                    Intrinsics.throwIfNull(pattern);
                    SyncPreferences preferenceManager = viewModel.preferenceManager;
                    // An unset preferenceManager raises an uninitialized-property error instead of
                    // a plain NullPointerException.
                    if (preferenceManager == null) {
                        Intrinsics.throwUninitialized("preferenceManager");
                        throw null;
                    }
                    // apply() commits the pattern asynchronously. The pattern is written before
                    // the lock type, so the type is never set without a stored pattern in this
                    // path.
                    preferenceManager.preferences.edit().putString(preferenceManager.lockPatternPref, pattern).apply();
                    SetLockPatternViewModel viewModel2 = activity.getViewModel();
                    LockType type = LockType.LOCK_PATTERN;
                    SyncPreferences preferenceManager2 = viewModel2.preferenceManager;
                    if (preferenceManager2 == null) {
                        Intrinsics.throwUninitialized("preferenceManager");
                        throw null;
                    }
                    preferenceManager2.setLockType(type);
                    activity.finish();
                } else {
                    PatternView patternView = activity.getBinding().patternView;
                    patternView.clearPattern();
                    patternView.setDisplayMode(displayMode);
                }
                return;
            }
            default: {
                int defaultValue = SetLockPatternActivity.DEFAULT_VALUE;
                String pattern2 = activity.getBinding().patternView.getPatternString();
                SyncPreferences preferenceManager = activity.getViewModel().preferenceManager;
                if (preferenceManager == null) {
                    Intrinsics.throwUninitialized("preferenceManager");
                    throw null;
                }
                if (Intrinsics.areEqual(pattern2, preferenceManager.getLockPatternString())) {
                    activity.finish();
                    // NEW state starts over with no carried pattern, so null is passed.
                    activity.startActivity(SetLockPatternActivity.newIntent(activity, LockState.NEW, null));
                } else {
                    PatternView patternView2 = activity.getBinding().patternView;
                    patternView2.clearPattern();
                    patternView2.setDisplayMode(displayMode);
                }
                return;
            }
        }
    }
}
