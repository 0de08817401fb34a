/*
 * Callbacks of several screens. Each entry point casts the activity to the type it needs. invoke()
 * acts on the history or add-task screen. invoke(Object) is only valid for the date-time chooser,
 * where it merges a chosen reminder into the list. start and stop both close any activity and
 * serve as the two outcomes of the location settings check. The kind only matters on the history
 * screen.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;
import com.zalranix.takewith.ui.activity.HistoryActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of several screens, told apart by the activity and kind. HistoryActivity: 0 binds the
 * layout, 1 the history was cleared (the observed list empties by itself). AddTaskActivity 6: the
 * speech panel was swapped back, and the heard text becomes the task title.
 * TurnOnLocationActivity 6: the location settings check ended, either way the screen closes.
 * DateTimeChooserActivity 14: a reminder was chosen in the reminder dialog and joins the list,
 * replacing the one it was chosen for.
 */
public final class ActivityCallback implements Function0, Function1, SyncController {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.activity instanceof HistoryActivity) {
            if (this.kind == 0) {
                // Any other history kind, such as 1, falls through and returns Unit.
                return BindingInflater.setContentView(this.activity, R.layout.activity_history);
            }
        } else if (this.activity instanceof AddTaskActivity) {
            AddTaskBinding binding = ((AddTaskActivity) this.activity).getBinding();
            // The add-task branch ignores the kind and always copies the transcript into the
            // title.
            EditText title = binding.titleEditText;
            title.setText(binding.transcriptText.getText());
            // Puts the cursor after the last character of the copied text.
            title.setSelection(title.length());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object reminder) {
        MutableLiveData reminders = ((DateTimeChooserActivity) this.activity).getViewModel().reminders;
        // An unset list starts empty, so the first reminder chosen still gets stored.
        ArrayList list = reminders.getValue() != null ? (ArrayList) reminders.getValue() : new ArrayList();
        // A changed reminder keeps its id and takes the place of the old one.
        String id = ((Reminder) reminder).getId();
        // Example: list [a, b] and a chosen b2 with b's id gives [a, b2]. The replaced reminder
        // moves to the end, and a new id is simply appended.
        list.removeIf(item -> ((Reminder) item).getId().equals(id));
        list.add(reminder);
        // setValue must run on the main thread; observers receive the same list instance, now
        // changed.
        reminders.setValue(list);
        return Unit.INSTANCE;
    }

    @Override
    public final void start() {
        this.activity.finish();
    }

    @Override
    public final void stop() {
        this.activity.finish();
    }
}
