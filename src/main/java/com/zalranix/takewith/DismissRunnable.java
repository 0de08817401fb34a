/*
 * Runs one of twenty-eight deferred steps, chosen by the action code given at construction and
 * applied to a single target object, so one Runnable class can be posted for many unrelated jobs.
 * run() casts target to the type its action expects, so pairing a code with the wrong object fails
 * with ClassCastException only when the step runs, not when it is built. Codes 0 to 26 each have
 * their own case, and every other value falls to the default branch. No state is kept between
 * calls apart from what the target objects hold.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Lifecycle;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.CategoryManagerActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.LifecycleRegistry;
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;

public final class DismissRunnable implements Runnable {
    /**
     * Selects the branch taken in run(); every value outside 0 to 26 takes the default branch.
     */
    public final int action;
    /**
     * The object the selected step works on; its required type depends on action and it is only
     * cast inside run().
     */
    public final Object target;

    public DismissRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                AddTaskActivity addTaskActivity = (AddTaskActivity) this.target;
                int defaultValue = AddTaskActivity.DEFAULT_VALUE;
                // Nothing happens once the activity is finishing; only a live activity gets the
                // hide animation and its callback.
                if (!addTaskActivity.isFinishing()) {
                    LinearLayout micListenerLayout = addTaskActivity.getBinding().micListenerLayout;
                    Intrinsics.checkValueNotNull(micListenerLayout, "micListenerLayout");
                    FloatingActionButton micFab = addTaskActivity.getBinding().micFab;
                    Intrinsics.checkValueNotNull(micFab, "micFab");
                    // Hides the listening layout and mic button together; the ActivityCallback
                    // built with code 6 is passed to the animation rather than run here.
                    AppLocator.animateHide(micListenerLayout, micFab, new ActivityCallback(addTaskActivity, 6));
                    return;
                }
                return;
            case 1:
                ((DeferredAction) this.target).perform();
                return;
            case 2:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 3:
                CategoryManagerActivity categoryManagerActivity = (CategoryManagerActivity) this.target;
                int categoryDefaultValue = CategoryManagerActivity.DEFAULT_VALUE;
                int childCount = categoryManagerActivity.getBinding().recyclerView.getChildCount();
                // Anchors the hint on the second visible row when there are at least two, else on
                // the first: 5 children give index 1, 1 child gives index 0, and an empty list
                // shows nothing.
                if (childCount > 0) {
                    View childAt = categoryManagerActivity.getBinding().recyclerView.getChildAt(childCount > 1 ? 1 : 0);
                    Intrinsics.throwIfNull(childAt);
                    HintBubbles.show(categoryManagerActivity, childAt, R.string.bubble_6_title, R.string.bubble_6_text, 0L, 112);
                    return;
                }
                return;
            case 4:
                ((StateUpdater) this.target).update(true);
                return;
            case 5:
                RunnableHolder holder = (RunnableHolder) this.target;
                // The pending runnable runs first and is cleared only afterwards, so if run()
                // throws, the field keeps its value.
                Runnable runnable = holder.pending;
                if (runnable != null) {
                    runnable.run();
                    holder.pending = null;
                    return;
                }
                return;
            case 6:
                QueueWorker.process((QueueWorker) this.target);
                return;
            case 7:
                ResponseHolder responseHolder = (ResponseHolder) this.target;
                // Fails fast on a null holder; a null value inside the holder is allowed and
                // simply skips the call.
                Intrinsics.checkParameterNotNull(responseHolder, "$seekCancelLambda");
                Function0 function0 = (Function0) responseHolder.value;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 8:
                ListDispatcher.dispatch(4, (ArrayList) this.target);
                return;
            case 9:
                ArrayList effectGroup = (ArrayList) this.target;
                // Logs only when the fragment manager's verbose logging is on, then marks every
                // operation in the list complete in index order.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                ArrayList entries = effectGroup;
                int size = entries.size();
                for (int index = 0; index < size; index++) {
                    ((androidx.fragment.app.SpecialEffectsController.Operation) entries.get(index)).complete();
                }
                return;
            case 10:
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
                // The popup state is read once, so the icon update and the stored flag always
                // agree.
                boolean isPopupShowing = delegate.dropdownView.isPopupShowing();
                delegate.updateIcon(isPopupShowing);
                delegate.popupShowing = isPopupShowing;
                return;
            case 11:
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                // Without a registered callback there is nobody to tell, so no font work is done;
                // the callback is read under the lock here and again before delivery.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontInfo = loader.fetchFontInfo();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result code becomes an exception, which the outer catch reports
                    // through onFailed followed by cleanUp.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    PopupMenuBuilder metadata;
                    try {
                        Method traceMethod = TraceHelper.traceMethod;
                        // Trace sections nest: on success the metadata section and then this
                        // typeface section are each ended once, and on error each catch ends
                        // exactly the sections still open, so begin and end calls stay balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        loader.fontHelper.getClass();
                        FontsContractCompat.FontInfo[] fontInfos = {fontInfo};
                        Typeface typeface = TypefaceCompat.createFromFontInfo(loader.context, null, fontInfos, 0);
                        MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.context, null, fontInfo.getUri());
                        // Both the mapped font file and the typeface are needed to build the
                        // metadata; if either is missing, the load fails through the outer catch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new PopupMenuBuilder(typeface, EnumUtils.loadMetadata(buffer));
                        } catch (Throwable createError) {
                            Method createTraceMethod = TraceHelper.traceMethod;
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Method buildTraceMethod = TraceHelper.traceMethod;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock, so a callback cleared while the
                    // font was loading receives nothing.
                    synchronized (loader.lock) {
                        DragDropPolicy networkUtils = loader.callback;
                        if (networkUtils != null) {
                            networkUtils.onLoaded(metadata);
                        }
                    }
                    // cleanUp runs on both the success path and the failure path.
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        DragDropPolicy networkUtils2 = loader.callback;
                        if (networkUtils2 != null) {
                            networkUtils2.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 12:
                java.util.Collection manager = (java.util.Collection) this.target;
                Iterator it = manager.iterator();
                if (it.hasNext()) {
                    it.next();
                    throw new ClassCastException();
                }
                return;
            case 13:
                Job job = (Job) this.target;
                // A null job is accepted and simply skipped.
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            case 14:
                TargetPromptPresenter targetPromptPresenter = (TargetPromptPresenter) this.target;
                targetPromptPresenter.setState(9);
                targetPromptPresenter.animateDismiss();
                return;
            case 15:
                AppLifecycleTracker tracker = (AppLifecycleTracker) this.target;
                LifecycleRegistry lifecycleOwner = tracker.registry;
                int resumedCount = tracker.resumedCount;
                // Pause is sent only when nothing is resumed, and stop only when nothing is
                // started and a pause has gone out, so ON_STOP never precedes ON_PAUSE. With
                // resumed 0 and started 0 both events are sent; with resumed 1, started 0 and
                // pauseSent still false, neither is sent.
                if (resumedCount == 0) {
                    tracker.pauseSent = true;
                    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            case 16:
                RadialPickerState radialPickerLayout = (RadialPickerState) this.target;
                AmPmCirclesView amPmView = radialPickerLayout.amPmView;
                // Copies the pressed state onto the view, then invalidates the view so the change
                // is redrawn.
                amPmView.setAmOrPmPressed(radialPickerLayout.amOrPmPressed);
                amPmView.invalidate();
                return;
            case 17:
                ((PendingRefresh) this.target).refresh();
                return;
            case 18:
                ViewModelLazy viewModelLazy = (ViewModelLazy) this.target;
                // The lock object is the same deque being joined, so code synchronizing on it
                // cannot change it during iteration. Each entry is written followed by the
                // separator, so entries x and y with separator ; are stored as x;y; with a
                // trailing separator. commit() writes synchronously.
                synchronized (viewModelLazy.e) {
                    SharedPreferences.Editor edit = ((SharedPreferences) viewModelLazy.b).edit();
                    String str = (String) viewModelLazy.c;
                    ArrayDeque arrayDeque = (ArrayDeque) viewModelLazy.e;
                    StringBuilder sb = new StringBuilder();
                    Iterator it2 = arrayDeque.iterator();
                    while (it2.hasNext()) {
                        sb.append((String) it2.next());
                        sb.append((String) viewModelLazy.d);
                    }
                    edit.putString(str, sb.toString()).commit();
                }
                return;
            case 19:
                ParentComponent parentComponent = (ParentComponent) this.target;
                // The posted flag is cleared before any other work, on every path out of this
                // case.
                parentComponent.settlingPosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) parentComponent.behavior;
                ViewDragHelper dragHelper = parentComponent.viewDragHelper;
                // While the drag helper is still moving the sheet, settling continues toward the
                // target state. Once it stops, or if there is no helper, a sheet still reporting
                // state 2 is set to the target state directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    parentComponent.continueSettlingToState(parentComponent.targetState);
                    return;
                } else {
                    if (sideSheetBehavior.getState() == 2) {
                        sideSheetBehavior.setState(parentComponent.targetState);
                        return;
                    }
                    return;
                }
            case 20:
                UploadTask taskCompletion = (UploadTask) this.target;
                try {
                    // finish() runs whether execute() returns or throws.
                    taskCompletion.execute();
                    return;
                } finally {
                    taskCompletion.finish();
                }
            case 21:
                EditText editText = (EditText) this.target;
                Intrinsics.throwIfNull(editText);
                EdgeToEdge.requestEditTextFocus(editText);
                return;
            case 22:
                TaskGroupAdapter taskGroupAdapter = (TaskGroupAdapter) this.target;
                // Swipes are unlocked only once the adapter reports ready; otherwise this step
                // does nothing.
                if (taskGroupAdapter.getReady()) {
                    taskGroupAdapter.setSwipeLocked(false);
                    return;
                }
                return;
            case 23:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 24:
                MetadataSync metadataSync = (MetadataSync) this.target;
                ((AtomicReference) metadataSync.pendingTask).set(null);
                Map unmodifiableMap;
                synchronized (metadataSync) {
                    if (((AtomicMarkableReference) metadataSync.pendingEntries).isMarked()) {
                        KeyValueStore store = (KeyValueStore) ((AtomicMarkableReference) metadataSync.pendingEntries).getReference();
                        HashMap hashMap;
                        synchronized (store) {
                            // The copy is made under the store's own lock, so the map handed on
                            // never changes with the store afterwards.
                            hashMap = new HashMap(store.entries);
                        }
                        unmodifiableMap = Collections.unmodifiableMap(hashMap);
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) metadataSync.pendingEntries;
                        atomicMarkableReference.set((KeyValueStore) atomicMarkableReference.getReference(), false);
                    } else {
                        unmodifiableMap = null;
                    }
                }
                // The write runs outside both locks and uses the unmodifiable copy; when nothing
                // was marked, no write happens.
                if (unmodifiableMap != null) {
                    WriterHolder writerHolder = (WriterHolder) metadataSync.writerHolder;
                    ((MetadataWriter) writerHolder.writer).writeEntries((String) writerHolder.sessionId, unmodifiableMap, metadataSync.isInternal);
                    return;
                }
                return;
            case 25:
                View view = (View) this.target;
                ((InputMethodManager) ContextCompat.getSystemService(view.getContext(), InputMethodManager.class)).showSoftInput(view, 1);
                return;
            case 26:
                IntentTask intentTask = (IntentTask) this.target;
                // Logs a warning naming the intent's action, then completes the completion source
                // with a null result.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
                intentTask.completionSource.trySetResult(null);
                return;
            default:
                MetricsState metricsState = (MetricsState) this.target;
                ((WorkScheduler) metricsState.scheduler).post(new CompositeCallback(metricsState, 13));
                return;
        }
    }
}
