package com.zalranix.takewith.ui.activity;

import androidx.core.view.ViewCompat;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ActionLambda;
import com.zalranix.takewith.AddTaskBinding;
import com.zalranix.takewith.AddTaskBindingImpl;
import com.zalranix.takewith.AddTaskCallback;
import com.zalranix.takewith.AddTaskViewModel;
import com.zalranix.takewith.AddTaskViewModelFactory;
import com.zalranix.takewith.AppLocator;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.Callback;
import com.zalranix.takewith.CallbackObserver;
import androidx.core.content.ContextCompat;
import com.zalranix.takewith.DismissRunnable;
import com.zalranix.takewith.Dispatcher;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.zalranix.takewith.DragDropPolicy;
import com.zalranix.takewith.Feature;
import androidx.recyclerview.widget.SimpleItemAnimator;
import kotlin.Lazy;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import androidx.lifecycle.LiveData;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NavRoute;
import com.zalranix.takewith.R;
import com.zalranix.takewith.RangeUtils;
import com.zalranix.takewith.NoOpCallback;
import com.zalranix.takewith.SaveCompleteAction;
import com.zalranix.takewith.SaveTaskRunnable;
import com.zalranix.takewith.SpeechController;
import com.zalranix.takewith.SubTaskEditAdapter;
import com.zalranix.takewith.TaskRunnable;
import com.zalranix.takewith.ToastUtils;

import java.util.WeakHashMap;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class AddTaskActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerViewDragDropManager dragDropManager;
    public SubTaskEditAdapter subTaskAdapter;
    public RecyclerView.Adapter subTaskWrappedAdapter;

    // Lazily initialized ViewModel for this activity
    public final ViewModelLazy viewModel;

    public AddTaskActivity() {
        // Initialize ViewModelLazy with the appropriate ViewModel and producer
        final AddTaskViewModelFactory factory1 = new AddTaskViewModelFactory(this, DEFAULT_VALUE);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AddTaskViewModel.class),
                new AddTaskViewModelFactory(this, 1),
                factory1,
                new AddTaskViewModelFactory(this, 2)
        );
    }

    // Lazily initialized AddTaskBinding for data binding
    public final Lazy binding = LazyKt.lazy(new ActionLambda(this, 4));

    // Lets callbacks run the default back handling of the activity
    public static void callSuperOnBackPressed(AddTaskActivity activity) {
        // Allows code outside the class to skip the unsaved-changes check in onBackPressed and
        // close directly.
        activity.superOnBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with a non-null intent carrying extras changes the ViewModel.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            Bundle extra = data.getExtras();
            if (extra != null) {
                // Apply extras from the intent to the ViewModel
                getViewModel().applyTaskArguments(extra);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AddTaskViewModel viewModel = getViewModel();
        // Check if task or files have changed or if there are non-blank subtasks
        if (viewModel.task.isTaskChanged() || viewModel.task.isFilesChanged() || !subTaskAdapter.getNonBlankSubTasks().isEmpty()) {
            // The exit dialog's action decides whether to leave, so super.onBackPressed is not
            // called on this branch.
            NavRoute.router.confirmExit(this, new ActionLambda(this, 7));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize ViewModel if not already initialized
        if (!getViewModel().isInitialized) {
            Bundle extras = getIntent().getExtras();
            getViewModel().init(extras);
        }

        // Bind this activity to the layout
        AddTaskBindingImpl bindingImpl = (AddTaskBindingImpl) getBinding();
        bindingImpl.activity = this;
        synchronized (bindingImpl) {
            // Bit 4 marks the activity property dirty; it is set under the binding's lock before
            // the rebind.
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.requestRebind();
        getBinding();
        getViewModel();

        final SpeechController speechController = getViewModel().getRecognizerManager();
        // Create a SpeechRecognizer instance and set the listener
        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(speechController.context);
        speechController.speechRecognizer = recognizer;
        // createSpeechRecognizer may return null here, so the listener is attached only when a
        // recognizer exists.
        if (recognizer != null) {
            recognizer.setRecognitionListener(speechController);
        }
        Window window = getWindow();
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(this, R.color.blackTransparent));
        window.setBackgroundDrawable(drawable);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        final FrameLayout frameLayout = getBinding().frameLayout;
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, new Dispatcher(DEFAULT_VALUE));

        // Setup the adapter for SubTask editing
        subTaskAdapter = new SubTaskEditAdapter(false, new Callback(DEFAULT_VALUE), new Callback(1), new NoOpCallback(DEFAULT_VALUE), new Callback(2));

        // Setup the RecyclerViewDragDropManager for managing drag-and-drop functionality
        dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(true);
        dragDropManager.setDraggingItemShadowDrawable(DragDropPolicy.getShadowDrawable(this));

        // Wrap the adapter with the RecyclerViewDragDropManager
        subTaskWrappedAdapter = dragDropManager.createWrappedAdapter(subTaskAdapter);
        SimpleItemAnimator itemAnimator = new DraggableItemAnimator();
        // Change animations are off so a row being edited is not cross-faded on each update.
        itemAnimator.setSupportsChangeAnimations(false);

        // Configure RecyclerView for subtasks
        final RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setAdapter(subTaskWrappedAdapter);
        getBinding().recyclerView.setItemAnimator(itemAnimator);
        getBinding().recyclerView.setHasFixedSize(false);

        // Attach the RecyclerViewDragDropManager to the RecyclerView
        dragDropManager.attachRecyclerView(getBinding().recyclerView);
        ToastUtils.register(this, new AddTaskCallback(this, 3));

        // Observe task save events
        LiveData taskSaved = getViewModel().taskLiveData;
        AddTaskCallback callback = new AddTaskCallback(this, 1);
        taskSaved.observe(this, new ObserverWrapper(callback, DEFAULT_VALUE));

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Delay the animation start by 250ms
        getBinding().frameLayout.postDelayed(new TaskRunnable(2, this, animation), 250L);
    }

    @Override
    public void onDestroy() {
        final SpeechController speechController = getViewModel().getRecognizerManager();
        try {
            // Destroy the SpeechRecognizer and reset listening state
            SpeechRecognizer recognizer = speechController.speechRecognizer;
            // The recognizer may be null when none could be created; any exception from destroy is
            // logged so super.onDestroy still runs.
            if (recognizer != null) {
                recognizer.destroy();
            }
            speechController.listening = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Updates the UI for microphone activity.
     * If not listening, shows the transcript text, or hides the microphone listener layout when the text is empty.
     * If listening, shows the speaking layout and animates the reveal.
     *
     * @param text        The text to display when not listening.
     * @param isListening Whether the microphone is listening or not.
     */
    public void updateMicState(String text, boolean isListening) {
        if (isListening) {
            // Update UI to show speaking state
            getBinding().speakingText.setText(R.string.speaking_now);
            getBinding().speakingText.setVisibility(View.VISIBLE);
            getBinding().transcriptText.setVisibility(View.GONE);
            getBinding().micFab.setImageResource(R.drawable.ic_pause_black_24dp);

            // Animate the reveal of the microphone listener layout
            View view = getBinding().micListenerLayout;
            View micFab = getBinding().micFab;
            // The reveal centre is the middle of the mic button, for example x 100 and width 56
            // give cx 128.
            int cx = (int) micFab.getX() + micFab.getWidth() / 2;
            int cy = (int) micFab.getY() + micFab.getHeight() / 2;
            // createCircularReveal can throw, for example when the view is detached; the failure
            // is only logged and the layout may then stay hidden.
            try {
                int startRadius = 0;
                float endRadius = AppLocator.getRevealRadius(view, cx, cy);
                Animator animation = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius);
                view.setVisibility(View.VISIBLE);
                animation.start();
            } catch (Exception e) {
                Logger.log("Show reveal exception: " + e.getMessage());
            }
        } else {
            // If there is no text, hide the microphone listener layout
            if (text.isEmpty()) {
                LinearLayout layout = getBinding().micListenerLayout;
                FloatingActionButton micFab = getBinding().micFab;
                AppLocator.animateHide(layout, micFab, new ActionLambda(this, 5));
            } else {
                // If there is transcript text, show it
                getBinding().speakingText.setVisibility(View.GONE);
                getBinding().transcriptText.setText(text);
                getBinding().transcriptText.setVisibility(View.VISIBLE);
                // The transcript stays visible for one second before the delayed runnable runs.
                new Handler().postDelayed(new DismissRunnable(this, DEFAULT_VALUE), 1000L);
            }
        }
    }

    public final AddTaskBinding getBinding() {
        final Object value = binding.getValue();
        return (AddTaskBinding) value;
    }

    public final AddTaskViewModel getViewModel() {
        return (AddTaskViewModel) viewModel.getValue();
    }

    /**
     * Saves the task and triggers the specified callback upon completion.
     * Checks if the 'TASKS_NOTES' feature is available before saving.
     *
     * @param callback The callback to be triggered after the task is saved.
     */
    public final void saveTask(Function0 callback) {
        // When the feature check fails, nothing is saved and the callback is never run.
        if (RangeUtils.isFeatureAvailable(this, Feature.TASKS_NOTES, getViewModel().user)) {
            AddTaskViewModel viewModelInstance = getViewModel();
            SaveTaskRunnable saveRunnable = new SaveTaskRunnable(0, this, callback);
            // Check if the title is empty before attempting to save
            if (viewModelInstance.task.getTitle().isEmpty()) {
                ToastUtils.showToast(this, R.string.error_title_empty);
                return;
            }
            // Retrieve and subscribe to the repository to save the task.
            // Handle the result with the provided saveRunnable.
            CompositeDisposable compositeDisposable = viewModelInstance.disposables;
            Completable request = viewModelInstance.getTaskRepository().saveTask(viewModelInstance.task);
            SaveCompleteAction saveAction = new SaveCompleteAction(saveRunnable, 0);
            CallbackObserver observer = new CallbackObserver(saveAction);
            request.subscribe(observer);
            // The observer is added to the ViewModel's disposables so the subscription can be
            // disposed together with the ViewModel.
            compositeDisposable.add(observer);
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
