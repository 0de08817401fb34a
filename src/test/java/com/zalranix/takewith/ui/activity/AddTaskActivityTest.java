/*
 * Drives the quick-add screen under Robolectric and checks what reaches the database. Each test
 * signs in user 1 in signIn, opens AddTaskActivity through open, fills the form, and calls save,
 * which clicks and then pumps the main looper until the activity finishes. Stored rows are read
 * back with storedTask on a separate thread, and sub-task reads use EditTaskActivityTest's
 * helpers. Tests that expect a save first mark the user upgraded and store the user again, because
 * the last test shows a free user is sent to PaidFeatureActivity instead.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import com.zalranix.takewith.AddTaskBinding;
import com.zalranix.takewith.AddTaskBindingImpl;
import com.zalranix.takewith.CategoryDao;
import com.zalranix.takewith.FormFieldViewHolder;
import com.zalranix.takewith.R;
import com.zalranix.takewith.TaskPriority;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Quick add as the task list opens it: type a title, save, and the task is in the database. */
@RunWith(RobolectricTestRunner.class)
public class AddTaskActivityTest {
    /**
     * Kept so each test can change the signed-in user and store it again through the preference
     * manager.
     */
    private User user;

    @Before
    public void signIn() {
        // Startup must run before App.instance and App.appComponent are read below and in every
        // test.
        HostStartup.run(RuntimeEnvironment.getApplication());
        user = new User();
        user.setId(1);
        App.instance.preferenceManager.saveCurrentUser(user);
    }

    /**
     * Returns the task with this id, or null when none was stored, which the free-user test relies
     * on; the Future's get rethrows any failure of the query.
     */
    static Task storedTask(String id) throws Exception {
        TaskRepository tasks = App.appComponent.taskRepositoryProvider.get();
        // Room refuses reads on the main thread.
        return Executors.newSingleThreadExecutor().submit(() -> tasks.taskDao.getTaskById(id)).get();
    }

    private AddTaskActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so its binding and view
        // model exist before the test types.
        return Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
    }

    /**
     * Clicks the binding's clearButton, then gives the save up to 50 rounds of looper idling and
     * 20 ms sleeps, about a second, and returns as soon as the activity is finishing. Running out
     * of rounds is silent, so tests check isFinishing or the stored row themselves.
     */
    private static void save(AddTaskActivity activity) {
        ((AddTaskBindingImpl) activity.getBinding()).clearButton.performClick();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing()) {
                return;
            }
            try {
                // The sleep lets work on other threads, such as database writes, progress between
                // idles; idling alone only runs what is already queued on the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and leaves the outcome to the caller's asserts.
                return;
            }
        }
    }

    @Test
    public void aTitleTypedIsSavedAsANewTask() throws Exception {
        // Upgraded first, because a free user's save opens PaidFeatureActivity and stores nothing.
        user.setUpgraded(true);
        App.instance.preferenceManager.saveCurrentUser(user);
        // Priority 3 and a start date arrive as extras, as the task list passes them; after the
        // save they are checked as the priority's ordinal and a non-null start date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class)
                .putExtra("taskPriority", 3).putExtra("startDateInMillis", 1_800_000_000_000L);
        AddTaskActivity activity = open(intent);
        AddTaskBinding binding = activity.getBinding();
        binding.titleEditText.setText("Buy milk");
        save(activity);
        assertTrue(activity.isFinishing());
        // The id comes from the view model's task, so the lookup finds the row this screen wrote.
        Task stored = storedTask(activity.getViewModel().task.getId());
        assertEquals("Buy milk", stored.getTitle());
        assertEquals(3, stored.getPriority().ordinal());
        assertTrue(stored.getStartDate() != null);
    }

    @Test
    public void subTasksTypedInQuickAddAreSavedWithTheTask() throws Exception {
        user.setUpgraded(true);
        App.instance.preferenceManager.saveCurrentUser(user);
        AddTaskActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class));
        AddTaskBindingImpl binding = (AddTaskBindingImpl) activity.getBinding();
        binding.titleEditText.setText("Trip");
        // Each micIcon click is followed by typing into the row at subTaskAdapter.newItemPosition,
        // so two rounds leave two sub-task rows to save.
        for (String title : Arrays.asList("Tickets", "Hotel")) {
            binding.micIcon.performClick();
            FormFieldViewHolder row = (FormFieldViewHolder) binding.recyclerView.getChildViewHolder(
                    Screens.row(binding.recyclerView, activity.subTaskAdapter.newItemPosition));
            row.binding.textInput.setText(title);
        }
        save(activity);
        // Two sub-tasks are expected under the new task's id, one for each title typed.
        assertEquals(2, EditTaskActivityTest.storedSubTasks(activity.getViewModel().task.getId()).size());
    }

    @Test
    public void theProjectAndTheTitledPriorityChosenInTheirDialogsAreSaved() throws Exception {
        user.setUpgraded(true);
        App.instance.preferenceManager.saveCurrentUser(user);
        Category work = new Category("Work", 0);
        CategoryDao categories = App.appComponent.categoryRepositoryProvider.get().categoryDao;
        // The category is inserted off the main thread and before the screen opens, so the project
        // dialog can list it at position 0.
        Executors.newSingleThreadExecutor().submit(() -> CategoryDao.insert(categories, work)).get();
        AddTaskActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class));
        AddTaskBindingImpl binding = (AddTaskBindingImpl) activity.getBinding();
        binding.titleEditText.setText("Report");

        binding.categoryIcon.performClick();
        // The project dialog appears asynchronously, so the test waits until ShadowDialog reports
        // it.
        EditTaskActivityTest.until(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView projects = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Measured and laid out at a fixed 1000 by 2000 so the RecyclerView creates view holders;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        projects.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        projects.layout(0, 0, 1000, 2000);
        projects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title).performClick();

        binding.priorityIcon.performClick();
        // The priority list is a MaterialDialog list, reached through the library's RecyclerView
        // helper and laid out the same way.
        RecyclerView priorities = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        priorities.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        priorities.layout(0, 0, 1000, 2000);
        // Each priority is titled with its own name.
        for (int title : new int[]{R.string.priority_none, R.string.priority_low, R.string.priority_medium, R.string.priority_high}) {
            assertNotNull(Screens.find(priorities, activity.getString(title)));
        }
        // Position 2 is picked, so the stored priority must equal TaskPriority.fromIndex(2).
        priorities.findViewHolderForAdapterPosition(2).itemView.performClick();

        save(activity);
        Task stored = storedTask(activity.getViewModel().task.getId());
        assertEquals(work.getId(), stored.getCategoryId());
        assertEquals(TaskPriority.fromIndex(2), stored.getPriority());
    }

    @Test
    public void whatTheSpeechRecognizerHearsBecomesTheTitle() {
        // The microphone permission is granted so the mic button's path can reach the speech
        // recognizer that the shadow then feeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AddTaskActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class));
        activity.getBinding().micFab.performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Call mum")));
        // One recognition candidate is delivered through the latest recognizer's shadow; it is
        // expected both in the title field and in the view model's task.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // Three seconds of looper time let any delayed handling of the result run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Call mum", activity.getBinding().titleEditText.getText().toString());
        assertEquals("Call mum", activity.getViewModel().task.getTitle());
    }

    @Test
    public void sharedTextBecomesTheTitle() {
        // Text shared into the app arrives as the sharedText extra and must already fill the title
        // once setup returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class)
                .putExtra("sharedText", "Read this article");
        assertEquals("Read this article", open(intent).getBinding().titleEditText.getText().toString());
    }

    @Test
    public void aFreeUserIsSentToThePaidFeatureScreenAndNothingIsSaved() throws Exception {
        // This user is never marked upgraded, so the save is expected to open PaidFeatureActivity
        // instead of storing the task.
        AddTaskActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class));
        activity.getBinding().titleEditText.setText("Free task");
        save(activity);
        assertEquals(PaidFeatureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // storedTask returns null for an id with no row, which shows that nothing was written.
        assertNull(storedTask(activity.getViewModel().task.getId()));
    }
}
