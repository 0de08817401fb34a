/*
 * Callbacks of the add-task screen, with the owner and kind fixed at construction. invoke picks
 * the action by kind and returns Unit, except for kind 4, which returns the binding that
 * setContentView creates. onClick ignores the kind and always finishes the screen, so the same
 * object can serve as a dialog button listener.
 */
package com.zalranix.takewith;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks of AddTaskActivity (owner the activity): 0 after saving closes the screen, 1 after
 * saving opens the saved task in the full editor, 2 the record-audio permission was granted and
 * listening starts, 3 it was refused, 4 binds the layout, 5 the emptied speech panel was hidden,
 * 7 leaving with unsaved changes was confirmed.
 */
public final class ActionLambda implements Function0, DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public ActionLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AddTaskActivity activity = (AddTaskActivity) this.owner;
        switch (this.kind) {
            case 0:
                activity.finish();
                break;
            case 1: {
                Intent intent = new Intent(activity, EditTaskActivity.class);
                // The id of the task just saved is passed so the editor opens that task. Finishing
                // afterwards means going back from the editor does not return to the add screen.
                intent.putExtra("taskId", activity.getViewModel().task.getId());
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 2: {
                // The mic button is re-enabled whether or not listening can start.
                activity.getBinding().micFab.setEnabled(true);
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Partial results are requested so recognized text can arrive before speech ends.
                intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
                SpeechController speechController = activity.getViewModel().getRecognizerManager();
                // Without a recognizer nothing starts, and only the re-enabled button changes.
                if (speechController.speechRecognizer != null) {
                    // The controller is given this activity before listening starts.
                    speechController.activity = activity;
                    speechController.speechRecognizer.startListening(intent);
                    activity.updateMicState("", true);
                }
                break;
            }
            case 4:
                // Returns the binding rather than Unit, so a lazy binding holder can use the
                // result as its value.
                return BindingInflater.setContentView(activity, R.layout.activity_add_task);
            default:
                // 3 and 5: the mic button can be used again.
                activity.getBinding().micFab.setEnabled(true);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((AddTaskActivity) this.owner).finish();
    }
}
