package com.zalranix.takewith;

import androidx.fragment.app.DialogFragment;

/** Dialog about one task; it shares the activity's TaskViewModel (ActionDispatcher kind 19). */
public class TaskDialogFragment extends DialogFragment {
}
