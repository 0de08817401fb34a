/*
 * Tests the task details screen on the task stored by EditTaskActivityTest.storeTask(true), which
 * these tests expect to be titled "Trip" with sub-tasks A and B. open() builds TaskInfoActivity
 * from newIntent and waits until both the task and its two sub-tasks are loaded. menu() opens the
 * task's popup through the priority icon and clicks an item by id, and confirm() presses the
 * positive button of the latest MaterialDialog. Saves happen in the background, so results are
 * polled in the database through Screens.column, stored and untilStored.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.EditTaskActivityTest.stored;
import static com.zalranix.takewith.ui.activity.EditTaskActivityTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.App;
import com.zalranix.takewith.FormFieldViewHolder;
import com.zalranix.takewith.R;
import com.zalranix.takewith.RecurrenceType2;
import com.zalranix.takewith.TaskRecurrenceHelper;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.model.TaskFilter;
import com.zalranix.takewith.services.UploadFileService;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Task details as a list row opens them: done switch, sub-tasks, edit and the task's menu. */
@RunWith(RobolectricTestRunner.class)
public class TaskInfoActivityTest {
    private Task task;

    @Before
    public void storeTask() {
        task = EditTaskActivityTest.storeTask(true);
    }

    private TaskInfoActivity open() {
        Intent intent = TaskInfoActivity.newIntent(RuntimeEnvironment.getApplication(), task.getId(), null);
        TaskInfoActivity activity = Robolectric.buildActivity(TaskInfoActivity.class, intent).setup().get();
        // The sub-task adapter fills after the task itself, so both conditions are waited on
        // before any click.
        until(() -> activity.getViewModel().task != null && activity.subTaskAdapter.getItemCount() == 2);
        return activity;
    }

    @Test
    public void theDetailsOpenBeforeTheTaskHasLoaded() {
        // No stored row has this id. The screen must still open, with the view model's task left
        // null.
        Intent intent = TaskInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "not-loaded-yet", null);
        TaskInfoActivity activity = Robolectric.buildActivity(TaskInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getViewModel().task);
    }

    /**
     * Depth-first search for the first ListView, or null if there is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the task's menu from its button and picks the item. */
    private static void menu(TaskInfoActivity activity, int itemId) {
        activity.getBinding().priorityImageView.performClick();
        // The menu opens as a popup window, taken as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = list(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by MenuItem id rather than position, so menu order does not
            // matter; an id that is absent fails the test.
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    private static void confirm() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // getActionButton is the Kotlin extension function, called from Java through its file
        // class.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    @Test
    public void theDoneSwitchIsStoredAndOpeningTheDoneTaskLaterSavesNothing() throws Exception {
        open().getBinding().doneSwitch.performClick();
        // Wait until the done row exists before overwriting it.
        untilStored("SELECT stateId FROM done_state WHERE taskId = ? AND isComplete = 1", task.getId());
        Screens.off(() -> {
            // The row gets a done time of 1000 and synced flag 1. Any rewrite by the reopened
            // screen would change these values.
            App.appComponent.databaseProvider.get().getOpenHelper().getWritableDatabase().execSQL(
                    "UPDATE done_state SET doneDateTimestamp = 1000, doneStateSynced = 1 WHERE taskId = ?", new Object[]{task.getId()});
            return null;
        });
        TaskInfoActivity again = open();
        until(() -> again.getBinding().doneSwitch.isChecked());
        // The sleep and idle give any save started by reopening time to run. "1000 1" is both
        // columns joined by a space, unchanged.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1000 1"), Screens.column(
                "SELECT doneDateTimestamp || ' ' || doneStateSynced FROM done_state WHERE taskId = ?", task.getId()));
    }

    @Test
    public void editOpensTheEditorOnTheTask() {
        TaskInfoActivity activity = open();
        // The star icon opens the editor, which receives the task id as "taskId".
        activity.getBinding().expandStarImageView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(task.getId(), next.getStringExtra("taskId"));
    }

    @Test
    public void duplicateStoresACopyAndOpensIt() throws Exception {
        TaskInfoActivity activity = open();
        menu(activity, R.id.duplicate);
        // Duplicate finishes this screen and opens the copy, whose id differs but whose title
        // stays "Trip".
        until(activity::isFinishing);
        String copyId = shadowOf(activity).getNextStartedActivity().getStringExtra("taskId");
        assertNotEquals(task.getId(), copyId);
        assertEquals("Trip", stored(copyId).getTitle());
    }

    @Test
    public void deleteRemovesTheTask() throws Exception {
        TaskInfoActivity activity = open();
        menu(activity, R.id.delete);
        confirm();
        until(activity::isFinishing);
        // Either outcome passes: the row is gone, or it is kept with its deleted flag set.
        assertTrue(stored(task.getId()) == null || stored(task.getId()).getDeleted());
    }

    @Test
    public void convertMakesTheTaskANote() throws Exception {
        TaskInfoActivity activity = open();
        menu(activity, R.id.convert);
        confirm();
        until(() -> {
            try {
                // stored may throw while the write is still running; that counts as not done yet.
                return stored(task.getId()).isNote();
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Waits until the app has stored a row that the query finds. */
    private static void untilStored(String sql, Object... args) {
        // Unlike the convert test, a query error here fails at once instead of being retried.
        until(() -> {
            try {
                return !Screens.column(sql, args).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Makes the task weekly, opens its details and ticks its first sub-task until the tick is stored. */
    private TaskInfoActivity tickTheFirstSubTaskOfAWeeklyTask() {
        // A clone of the unchanged task is set as its old task. The start date and weekly type are
        // then changed, and the rules are rebuilt from them before saving.
        task.setOldTask(task.clone());
        task.setStartDate(new Date());
        task.setRecurrenceType(RecurrenceType2.EVERY_WEEK);
        task.setRecurrenceRules(TaskRecurrenceHelper.buildRules(task));
        EditTaskActivityTest.await(App.appComponent.taskRepositoryProvider.get().saveTask(task));
        TaskInfoActivity activity = open();
        RecyclerView subTasks = activity.getBinding().subTasksRecyclerView;
        ((FormFieldViewHolder) subTasks.getChildViewHolder(Screens.row(subTasks, 0))).binding.doneCheckBox.performClick();
        // A non-empty doneSubTaskId selects the sub-task's tick rather than a done row for the
        // whole task.
        untilStored("SELECT stateId FROM done_state WHERE taskId = ? AND doneSubTaskId != '' AND isComplete = 1", task.getId());
        return activity;
    }

    @Test
    public void aTickedSubTaskAndTheFinalizedRuleOfAWeeklyTaskAreStored() {
        TaskInfoActivity activity = tickTheFirstSubTaskOfAWeeklyTask();
        long now = System.currentTimeMillis();
        menu(activity, R.id.finalize);
        // now is taken before the click. For example, a click at t passes with any repeatEnd from
        // t up to one minute after the query time.
        untilStored("SELECT recurrenceId FROM recurrence_rule WHERE taskId = ? AND repeatEnd >= ? AND repeatEnd <= ?",
                task.getId(), now, System.currentTimeMillis() + 60000);
    }

    @Test
    public void tickingOneOfAWeeklyTasksSubTasksLeavesTheTaskInTheInbox() throws Exception {
        tickTheFirstSubTaskOfAWeeklyTask();
        List<Task> inbox = Executors.newSingleThreadExecutor().submit(() ->
                App.appComponent.taskLoaderProvider.get().loadTasks(TaskFilter.Companion.getInboxFilter())).get();
        assertEquals(1, inbox.size());
        assertFalse(inbox.get(0).getDoneState().isComplete());
    }

    @Test
    public void aFileTheOwnerUploadedIsDownloadedWhenTheMemberTapsItsTile() throws Exception {
        // The local file sits under the files directory at the same relative path as the row's
        // downloadPath, with three known bytes.
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1/photo.jpg");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), new byte[]{1, 2, 3});
        Screens.off(() -> {
            // The row marks the file as synced and not yet uploaded, owned by user 1 and linked to
            // the task.
            App.appComponent.databaseProvider.get().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO file (fileId, ownerId,"
                    + " taskId, displayFileName, fileName, downloadPath, fileUploaded, fileSynced, fileDeleted, fileUpdateTimestamp)"
                    + " VALUES ('file-1', 1, ?, 'photo.jpg', 'photo.jpg', '1/photo.jpg', 0, 1, 0, 0)", new Object[]{task.getId()});
            return null;
        });
        // The upload service runs until it stops itself. The local copy is then deleted, so
        // tapping the tile must fetch the file back.
        UploadFileService service = Robolectric.buildService(UploadFileService.class).create().get();
        until(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(local.delete());
        TaskInfoActivity activity = open();
        RecyclerView files = activity.getBinding().filesRecyclerView;
        until(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        // The file must reappear with the same three bytes.
        until(local::exists);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void sendSharesTheTaskAndItsSubTasksAsText() {
        TaskInfoActivity activity = open();
        menu(activity, R.id.send);
        // Send starts a chooser that wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must start with the title and a colon, with each sub-task followed by a
        // newline.
        assertTrue(text, text.startsWith("Trip:") && text.contains("A\n") && text.contains("B\n"));
    }
}
