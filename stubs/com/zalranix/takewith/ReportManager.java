package com.zalranix.takewith;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase Crashlytics' report manager: sends no reports off the device. */
public final class ReportManager {
    public final Settings settings;
    public final SettingsProvider settingsProvider;

    public ReportManager(Settings settings, SettingsProvider settingsProvider) {
        this.settings = settings;
        this.settingsProvider = settingsProvider;
    }

    /** Crash reports stay on the device here: there is nothing pending to send. */
    public static Task sendPending(ReportManager manager) {
        return Tasks.forResult(null);
    }

    public static final class Settings {
        public Object source;
    }

    public interface SettingsProvider {
        Task fetchSettings(Object request, ReportSource source);
    }
}
