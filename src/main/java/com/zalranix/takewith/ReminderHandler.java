/*
 * Holds three collaborators in public final fields set once by the constructor; it runs no logic
 * itself, so reminder code reads these fields directly.
 */
package com.zalranix.takewith;

/** Reminder handling of the app graph: the preferences, the vibrator and the tasks a reminder belongs to. */
public final class ReminderHandler {
    public final SyncPreferences preferences;
    public final VibratorHelper vibrationUtils;
    public final TaskRepository taskRepository;

    public ReminderHandler(SyncPreferences preferences, VibratorHelper vibrationUtils, TaskRepository taskRepository) {
        this.preferences = preferences;
        this.vibrationUtils = vibrationUtils;
        this.taskRepository = taskRepository;
    }
}
