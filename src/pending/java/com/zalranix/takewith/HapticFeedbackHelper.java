/*
 * Plays short vibrations as feedback, gated by the VIBRATE permission and the system
 * haptic-feedback setting, and throttled so rapid calls vibrate at most once per 125 ms. register
 * must run first: until then vibrator is null and enabled is false, so vibrate does nothing.
 */
package com.zalranix.takewith;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

public final class HapticFeedbackHelper {
	public final Context context;
	public Vibrator vibrator;
	public boolean enabled;
	/**
	 * Uptime in ms of the last vibration that ran; it starts at 0, so the first call passes unless
	 * the device has been up for less than 125 ms.
	 */
	public long lastVibrateTime;

	public final HapticSettingsObserver settingsObserver;

	public HapticFeedbackHelper(FragmentActivity context) {
		this.context = context;
		settingsObserver = new HapticSettingsObserver(this);
	}

	public void register() {
		// Without the permission, vibrator stays null and vibrate does nothing until register runs
		// again with the permission granted.
		if (context.getPackageManager().checkPermission(
				Manifest.permission.VIBRATE, context.getPackageName())
			== PackageManager.PERMISSION_GRANTED) {
			vibrator = (Vibrator) context.getSystemService(
				Context.VIBRATOR_SERVICE);
		}
		// A missing setting reads as 0, which counts as disabled.
		enabled = Settings.System.getInt(context.getContentResolver(),
			Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
		Uri hapticUri =
			Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
		context.getContentResolver().registerContentObserver(
			hapticUri, false, settingsObserver);
	}

	public void vibrate() {
		if (vibrator != null && enabled) {
			long now = SystemClock.uptimeMillis();
			// Skip vibrations that come less than 125 ms after the last one.
			if (now - lastVibrateTime < 125) {
				return;
			}
			// Example: with the last vibration at 1000 ms, a call at 1100 is skipped (100 < 125),
			// while a call at 1130 vibrates for 50 ms and records 1130.
			vibrator.vibrate(50);
			lastVibrateTime = now;
		}
	}
}
