/*
 * Drives EditTaskActivity under Robolectric on a task stored through the app's own TaskRepository.
 * setUp stores a signed-in user and the task "Trip" with sub-tasks A and B, and empties
 * FileProvider's static folder cache. The helpers open the editor by task id or through the
 * add-task trampoline, lay out recycler views at a fixed 1000 by 2000 px so view holders exist to
 * click, and poll with until, because the app finishes its database work on other threads. The
 * file tests attach a document from the Documents provider or a camera photo, save with the fab,
 * and check rows with Screens.column; stop shuts down a server only if a test started one.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.zalranix.takewith.ActivityEditTaskBinding;
import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.App;
import com.zalranix.takewith.ChangeType;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.EditTaskDateBindingImpl;
import com.zalranix.takewith.DefaultActionHelper;
import com.zalranix.takewith.FormFieldViewHolder;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.NextAction;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncDataType;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.TaskFilter;
import com.zalranix.takewith.services.UploadFileService;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import syncserver.SyncServer;

/** The full editor on a stored task: title, note, sub-tasks (reorder, remove, add), save, delete. */
@RunWith(RobolectricTestRunner.class)
public class EditTaskActivityTest {
    private TaskRepository tasks;
    private Task task;
    private SyncServer server;

    /** Runs the main looper until the condition holds (the app's database work is on io threads). */
    static void until(java.util.function.BooleanSupplier condition) {
        // 200 rounds with a 10 ms sleep each, about 2 seconds plus idling. The condition is
        // checked before each idle, so a condition that already holds returns without running the
        // looper.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the waiting early and leads to the AssertionError below.
                break;
            }
        }
        throw new AssertionError("condition not met");
    }

    static void await(Completable work) {
        AtomicBoolean done = new AtomicBoolean();
        // Only completion sets the flag, so until fails if the work has not completed within its
        // rounds.
        work.subscribe(() -> done.set(true));
        until(done::get);
    }

    /** A signed-in upgraded user with a stored task "Trip" with sub-tasks A and B. */
    static Task storeTask(boolean upgraded) {
        HostStartup.run(RuntimeEnvironment.getApplication());
        User user = new User();
        // Id 1 is also the ownerId of the place in the place test.
        user.setId(1);
        user.setUpgraded(upgraded);
        App.instance.preferenceManager.saveCurrentUser(user);
        TaskRepository tasks = App.appComponent.taskRepositoryProvider.get();
        Task task = new Task("Trip");
        await(tasks.saveTask(task));
        SubTask a = new SubTask("A", task.getId());
        SubTask b = new SubTask("B", task.getId());
        // B is given order 1; editsAreSaved moves B up and then expects its order id to be 0.
        b.setOrderId(1);
        await(tasks.saveSubTasks(Arrays.asList(a, b)));
        return task;
    }

    /** The task's live sub-tasks as the app's own query gives them. */
    static List<SubTask> storedSubTasks(String taskId) {
        AtomicReference<List<SubTask>> loaded = new AtomicReference<>();
        // Subscribes to the live query, keeps the first list it emits, and disposes right after
        // that, so no later emission overwrites the result.
        Disposable query = App.appComponent.taskRepositoryProvider.get().getSubTasksWithState(taskId, null)
                .subscribe(list -> loaded.set((List<SubTask>) list));
        until(() -> loaded.get() != null);
        query.dispose();
        return loaded.get();
    }

    static Task stored(String taskId) throws Exception {
        TaskRepository tasks = App.appComponent.taskRepositoryProvider.get();
        // Read on a separate thread and waited for with get(), because Room does not allow reads
        // on the main thread.
        return Executors.newSingleThreadExecutor().submit(() -> tasks.taskDao.getTaskById(taskId)).get();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        task = storeTask(true);
        tasks = App.appComponent.taskRepositoryProvider.get();
        // FileProvider keeps the folders of the first app that it served in this JVM, and each test's app has its own.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    private EditTaskActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTaskActivity.class).putExtra("taskId", task.getId());
        // setup() takes the activity through create, start and resume; the wait for two rows makes
        // sure the stored sub-tasks are loaded before a test touches them.
        EditTaskActivity activity = Robolectric.buildActivity(EditTaskActivity.class, intent).setup().get();
        until(() -> activity.subTaskAdapter.getItemCount() == 2);
        return activity;
    }

    private static FormFieldViewHolder row(EditTaskActivity activity, int position) {
        RecyclerView recycler = activity.getBinding().subTaskRecycler;
        // Idling first applies pending adapter changes. The exact measure and layout then bind
        // view holders without a window pass, and without them findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        return (FormFieldViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void editsAreSaved() throws Exception {
        EditTaskActivity activity = open();
        assertEquals("Trip", activity.getBinding().nameEditText.getText().toString());
        activity.getBinding().nameEditText.setText("Trip to Rome");
        ((ActivityEditTaskBinding) activity.getBinding()).descriptionEdit.setText("Book a hotel");
        // Dragging B above A, then removing A; a quick second tap on its button removes nothing more.
        activity.subTaskAdapter.onItemMoved(1, 0);
        // After the move, B is at 0 and A at 1, so row 1's button removes A.
        View remove = row(activity, 1).binding.removeButton;
        remove.performClick();
        remove.performClick();
        // A new sub-task typed in its row.
        ((ActivityEditTaskBinding) activity.getBinding()).subTaskLayout.performClick();
        FormFieldViewHolder added = row(activity, 1);
        added.binding.textInput.requestFocus();
        added.binding.textInput.setText("C");
        // Losing focus is how the row hands over its typed text, so the title is set between the
        // requestFocus and clearFocus calls.
        added.binding.textInput.clearFocus();
        activity.getBinding().fab.performClick();
        // The fab saves; the activity finishing marks the end of the save.
        until(activity::isFinishing);

        Task saved = stored(task.getId());
        assertEquals("Trip to Rome", saved.getTitle());
        assertEquals("Book a hotel", saved.getDescription());
        // A is gone, B moved to the top, C was added.
        List<SubTask> subTasks = storedSubTasks(task.getId());
        assertEquals(2, subTasks.size());
        // The query's order is not relied on; B is found by its title.
        SubTask b = subTasks.get(0).getTitle().equals("B") ? subTasks.get(0) : subTasks.get(1);
        assertEquals("B", b.getTitle());
        assertEquals(0, b.getOrderId());
        assertEquals("C", subTasks.get(subTasks.indexOf(b) == 0 ? 1 : 0).getTitle());
    }

    @Test
    public void theDateSectionOpensTheDateChooserAndShowsTheDateItReturns() {
        EditTaskActivity activity = open();
        EditTaskDateBindingImpl dates = (EditTaskDateBindingImpl) ((ActivityEditTaskBinding) activity.getBinding()).dateLayout;
        dates.rootLayout.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // 100 is the request code the date section uses to start the date chooser.
        assertEquals(100, chooser.requestCode);
        // A fixed instant, so the expected text is formatted from the same Date that is returned.
        Date start = new Date(1_800_000_000_000L);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("startDateInMillis", start.getTime()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateUtils.formatDate(start), dates.startDateText.getText().toString());
    }

    /** Lays out the list in the latest dialog and clicks its first row. */
    private static void pickFirstInDialog() {
        // Both the place and the thing chooser show their list under the id placesRecyclerView.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.placesRecyclerView);
        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void aPlaceAndAThingAreAttachedFromTheirChoosers() {
        Place home = new Place();
        home.setId(UUID.randomUUID().toString());
        // Owned by user 1, the user that setUp signs in.
        home.setOwnerId(1);
        home.setName("Home");
        // The repository's Completable is awaited, so the place is there before the editor opens.
        await(App.appComponent.placeRepositoryProvider.get().observePlace(home));
        await(App.appComponent.thingRepositoryProvider.get().saveThing(new Thing("Passport")));
        EditTaskActivity activity = open();
        ActivityEditTaskBinding binding = (ActivityEditTaskBinding) activity.getBinding();
        binding.addPlaceButton.performClick();
        pickFirstInDialog();
        // Each pick must add exactly one item to its adapter.
        until(() -> activity.placeAdapter.items.size() == 1);
        binding.addThingButton.performClick();
        pickFirstInDialog();
        until(() -> activity.thingAdapter.items.size() == 1);
    }

    @Test
    public void aPickedFileIsAttachedAndSaved() throws Exception {
        attachAndSave(open());
        // A newly opened editor reads from the database, so one file there shows that the
        // attachment was saved.
        EditTaskActivity again = open();
        until(() -> again.filesAdapter.items.size() == 1);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aTouchOnAFileTilesNameLeavesTheFile() throws Exception {
        attachAndSave(open());
        EditTaskActivity again = open();
        until(() -> again.filesAdapter.items.size() == 1 && again.getBinding().filesRecycler.getChildCount() == 1);
        View name = again.getBinding().filesRecycler.getChildAt(0).findViewById(R.id.textView);
        int[] at = new int[2];
        // The touch goes to the centre of the name view in window coordinates, sent as a down and
        // an up event through the decor view as a real tap would be.
        name.getLocationInWindow(at);
        Dialog before = ShadowDialog.getLatestDialog();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            again.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + name.getWidth() / 2f, at[1] + name.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No new dialog was shown and the file is still attached.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(1, again.filesAdapter.items.size());
    }

    /** Runs the app's file service as the sync starts it, until it stops. */
    private static void runUploadFileService() {
        // create() runs the service's onCreate; the wait ends once the service stops itself.
        UploadFileService service = Robolectric.buildService(UploadFileService.class).create().get();
        until(() -> shadowOf(service).isStoppedBySelf());
    }

    @After
    public void stop() {
        // server is only set by the test that needs one.
        if (server != null) {
            server.stop();
            System.clearProperty("takewith.server.url");
        }
    }

    @Test
    public void aRemovedUploadedFileIsDeletedFromStorageAndOnTheServer() throws Exception {
        server = Screens.online();
        Screens.login("ann");
        SyncPreferences preferences = App.instance.preferenceManager;
        preferences.preferences.edit().putLong(preferences.lastUpdateTimePref, 1L).commit();
        attachAndSave(open());
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        // The save copies the picked file to its local place on the io threads.
        until(() -> {
            try {
                List<String> paths = Screens.column("SELECT downloadPath FROM file WHERE taskId = ?", task.getId());
                return paths.size() == 1 && new File(filesDir, paths.get(0)).exists();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The file service runs first, then a sync.
        runUploadFileService();
        Screens.syncAsTheFrameworkDoes();
        String path = Screens.column("SELECT downloadPath FROM file WHERE taskId = ?", task.getId()).get(0);
        // The file at the row's downloadPath under the file syncer's storage root has to exist
        // before the removal.
        File stored = App.appComponent.fileSyncerProvider.get().storage.getRoot().child(path).bucketFile();
        assertTrue(stored.exists());
        EditTaskActivity again = open();
        until(() -> again.getBinding().filesRecycler.getChildCount() == 1);
        // Tapping the tile's first image opens a confirmation dialog, and its positive button
        // confirms the removal.
        again.getBinding().filesRecycler.getChildAt(0).findViewById(R.id.firstImageView).performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        again.getBinding().fab.performClick();
        until(again::isFinishing);
        runUploadFileService();
        assertFalse(stored.exists());
        // The row is kept, marked deleted (1) and not uploaded (0), concatenated into one text
        // value.
        assertEquals(List.of("1 0"), Screens.column("SELECT fileDeleted || ' ' || fileUploaded FROM file WHERE taskId = ?", task.getId()));
        Screens.syncAsTheFrameworkDoes();
        ApiService api = App.appComponent.requestApiProvider.get();
        // The server's file list, fetched as a first sync of FILES, must still hold the one file,
        // marked deleted.
        List<UserFile> files = Screens.off(() -> api.requestFirstSync(new FirstSyncRequest(0L, SyncDataType.FILES)).blockingGet().getFiles());
        assertTrue(files.size() == 1 && files.get(0).getDeleted());
    }

    @Test
    public void aFilePickedForANewTaskIsSaved() throws Exception {
        EditTaskActivity activity = openNew();
        activity.getBinding().nameEditText.setText("Hotel");
        attachAndSave(activity);
        // A new task's id is only known from the view model.
        String id = activity.getViewModel().task.getId();
        assertEquals(Arrays.asList("notes.txt"), Screens.column("SELECT displayFileName FROM file WHERE taskId = ?", id));
        EditTaskActivity again = Robolectric.buildActivity(EditTaskActivity.class,
                new Intent(activity, EditTaskActivity.class).putExtra("taskId", id)).setup().get();
        until(() -> again.filesAdapter.items.size() == 1);
    }

    @Test
    public void aPickedFileWhoseCopyIsGoneAtTheSaveIsNotStored() throws Exception {
        EditTaskActivity activity = open();
        attach(activity);
        // The system clears the cache folder, where the picked copy waits for the save.
        new File(((UserFile) activity.filesAdapter.items.get(0)).getTempFileUri()).delete();
        activity.getBinding().fab.performClick();
        until(activity::isFinishing);
        // Without the copy, no file row is written for the task.
        assertEquals(Collections.emptyList(), Screens.column("SELECT displayFileName FROM file WHERE taskId = ?", task.getId()));
    }

    /** The editor of a new task, as the "add task" shortcut and tile open it through this trampoline. */
    private static EditTaskActivity openNew() {
        Screens.signIn(true);
        // The trampoline's next started intent is the one used to build the editor.
        Activity add = Robolectric.buildActivity(StartNextActionActivity.class, DefaultActionHelper.createStartNextActionIntent(
                RuntimeEnvironment.getApplication(), NextAction.ADD_TASK)).setup().get();
        return Robolectric.buildActivity(EditTaskActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
    }

    /** Adds a sub-task row and types its title, leaving the row as the user does, until it is stored. */
    private static void typeSubTask(EditTaskActivity activity, String title, int stored) {
        // The new row will be at the current item count.
        int position = activity.subTaskAdapter.getItemCount();
        ((ActivityEditTaskBinding) activity.getBinding()).subTaskLayout.performClick();
        FormFieldViewHolder added = row(activity, position);
        added.binding.textInput.requestFocus();
        added.binding.textInput.setText(title);
        added.binding.textInput.clearFocus();
        // Each title is stored while the user types, before any save, so the wait is for the
        // stored count to reach stored.
        until(() -> storedSubTasks(activity.getViewModel().task.getId()).size() == stored);
    }

    @Test
    public void subTasksTypedForANewTaskAreStoredOnceEachAndCanBeRemoved() throws Exception {
        EditTaskActivity activity = openNew();
        activity.getBinding().nameEditText.setText("Trip");
        typeSubTask(activity, "Passport", 1);
        typeSubTask(activity, "Charger", 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Still two rows, so leaving a row added no duplicates.
        assertEquals(2, activity.subTaskAdapter.getItemCount());
        activity.getBinding().fab.performClick();
        until(activity::isFinishing);
        String id = activity.getViewModel().task.getId();
        // Only sub-tasks not marked deleted, sorted by title so the order in which they were
        // stored does not matter.
        String titles = "SELECT title FROM sub_task WHERE parentId = ? AND subTaskDeleted = 0 ORDER BY title";
        assertEquals(Arrays.asList("Charger", "Passport"), Screens.column(titles, id));

        EditTaskActivity again = Robolectric.buildActivity(EditTaskActivity.class,
                new Intent(activity, EditTaskActivity.class).putExtra("taskId", id)).setup().get();
        until(() -> again.subTaskAdapter.getItemCount() == 2);
        // Removing either row must leave one stored sub-task after the save.
        row(again, 0).binding.removeButton.performClick();
        again.getBinding().fab.performClick();
        until(again::isFinishing);
        assertEquals(1, Screens.column(titles, id).size());
    }

    @Test
    public void aTaskFromTheAddTaskShortcutIsInTheInboxAndRecordedAsCreated() throws Exception {
        EditTaskActivity activity = openNew();
        activity.getBinding().nameEditText.setText("Hotel");
        activity.getBinding().fab.performClick();
        until(activity::isFinishing);
        // The inbox filter's task list has to include the new task.
        List<Task> inbox = Screens.off(() -> App.appComponent.taskLoaderProvider.get().loadTasks(TaskFilter.Companion.getInboxFilter()));
        assertTrue(inbox.stream().anyMatch(task -> task.getTitle().equals("Hotel")));
        // The change type's code reads back as text, and exactly one change is recorded for the
        // task.
        assertEquals(Arrays.asList(String.valueOf(ChangeType.TASK_CREATED.code)),
                Screens.column("SELECT changeType FROM change_action WHERE dataId1 = ?", activity.getViewModel().task.getId()));
    }

    /** Attaches a picked file through the attachment dialog's "Select file", then saves. */
    private static void attachAndSave(EditTaskActivity activity) throws IOException {
        attach(activity);
        activity.getBinding().fab.performClick();
        until(activity::isFinishing);
    }

    /** A device's documents provider: it names a document by its display name and opens its bytes ("hotel"). */
    public static class Documents extends Screens.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever uri or projection is asked for, one row is returned with only the
            // _display_name column.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            cursor.addRow(new Object[] {"notes.txt"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open writes a new temporary file and opens it read-only. An IOException
                // becomes a FileNotFoundException, the only checked exception openFile may throw.
                File bytes = File.createTempFile("document", null);
                Files.write(bytes.toPath(), "hotel".getBytes());
                return ParcelFileDescriptor.open(bytes, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
    }

    /** Taps the attachment dialog's entry at the position and gives what that starts for a result. */
    private static ShadowActivity.IntentForResult chooseAttachment(EditTaskActivity activity, int position) {
        ((ActivityEditTaskBinding) activity.getBinding()).attachmentLayout.performClick();
        // The dialog's list is laid out at a fixed size so the view holder at the position exists
        // to click.
        RecyclerView choices = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        choices.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1000, 2000);
        choices.findViewHolderForAdapterPosition(position).itemView.performClick();
        // null if the tap started nothing for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Attaches a picked file through the attachment dialog's "Select file", from a folder of the documents provider. */
    private static void attach(EditTaskActivity activity) throws IOException {
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fnotes.txt");
        // Registers Documents under the uri's authority, so the content resolver sends the query
        // and openFile for picked to it.
        Robolectric.setupContentProvider(Documents.class, picked.getAuthority());
        // Position 2 is the dialog's "Select file" entry.
        ShadowActivity.IntentForResult chooser = chooseAttachment(activity, 2);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // The result's data is the picked uri.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, activity.filesAdapter.items.size());
        UserFile file = (UserFile) activity.filesAdapter.items.get(0);
        assertEquals("notes.txt", file.getDisplayFileName());
        // The local copy must hold the provider's bytes, not only a reference to the uri.
        assertEquals("hotel", Files.readString(file.getLocalCopy().toPath()));
        // Until the save, the file is only at its picked copy, which the tile counts as local.
        until(() -> activity.getBinding().filesRecycler.getChildCount() == 1);
        assertEquals(View.GONE, activity.getBinding().filesRecycler.getChildAt(0).findViewById(R.id.secondImageView).getVisibility());
    }

    @Test
    public void aPhotoTakenFromTheAttachmentDialogIsAttached() throws Exception {
        EditTaskActivity activity = open();
        // "Take photo"
        ShadowActivity.IntentForResult camera = chooseAttachment(activity, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes the picture where it is told and answers without data.
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write("photo".getBytes());
        }
        // The result carries no intent, so the attached file can only come from that output uri.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, activity.filesAdapter.items.size());
        assertEquals("photo", Files.readString(((UserFile) activity.filesAdapter.items.get(0)).getLocalCopy().toPath()));
    }

    @Test
    public void aPickedFileTappedBeforeTheSaveOpensWithThePickedBytes() throws Exception {
        EditTaskActivity activity = open();
        attach(activity);
        // A viewer activity with an ACTION_VIEW filter for content uris is registered, so that
        // tapping the tile resolves to an activity and its started intent can be read.
        ComponentName viewer = new ComponentName("viewer.example", "viewer.example.ViewActivity");
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataScheme("content");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, views);
        activity.getBinding().filesRecycler.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The started intent's content uri must give back the picked bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(view.getData())) {
            assertEquals("hotel", new String(in.readAllBytes()));
        }
    }

    @Test
    public void deleteFromTheMenuRemovesTheTask() throws Exception {
        EditTaskActivity activity = open();
        // Delete asks for confirmation, and the positive button confirms it.
        shadowOf(activity).clickMenuItem(R.id.delete);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        until(activity::isFinishing);
        Task deleted = stored(task.getId());
        // Either the row is gone or it is kept and marked deleted.
        assertTrue(deleted == null || deleted.getDeleted());
    }
}
