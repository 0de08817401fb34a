package com.zalranix.takewith;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/** Dialog that sets a reminder as an offset from the task's start or end. */
public class PlaceFragment extends DialogFragment {
    public Object dialog;

    public final ReminderViewModel getReminderViewModel() {
        return new ViewModelProvider(this).get(ReminderViewModel.class);
    }
}
