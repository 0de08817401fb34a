/*
 * The constructor chosen decides which use an instance serves: the activity constructor sets kind
 * 0 and fills viewModel, while the others leave viewModel null. The view model is a ViewModelLazy,
 * so it is created or fetched only when first read, through the three accessor producers for
 * store, factory and extras. loadFromAttributes assumes host is a ProgressBar, and accept assumes
 * host is a FirstSyncService; calling either one on another use fails with ClassCastException.
 */
package com.zalranix.takewith;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelLazy;

import com.zalranix.takewith.model.events.FirstSyncFinishedEvent;
import com.zalranix.takewith.sync.FirstSyncService;
import com.zalranix.takewith.ui.activity.EditCategoryActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Reflection;

/**
 * Helper with three uses. Built for EditCategoryActivity (host), it holds the activity-scoped view
 * model that deletes or leaves the category. Built for a progress bar (host), it loads the bar's
 * drawables from its attributes; SeekBarHelper extends it. Built with kind 11 for
 * FirstSyncService (host), it is the success consumer of the first sync.
 */
public class CategoryEditor implements Consumer {
    public final Object host;
    public final int kind;
    public final Object argument;
    public final Object viewModel;

    public CategoryEditor(EditCategoryActivity activity) {
        this.host = activity;
        this.kind = 0;
        this.argument = null;
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryDeleteViewModel.class), new ActivityViewModelAccessor(activity, 4), new ActivityViewModelAccessor(activity, 3), new ActivityViewModelAccessor(activity, 5));
    }

    public CategoryEditor(ProgressBar progressBar) {
        // Kind -1 and a null argument mark the progress-bar use.
        this(-1, progressBar, null);
    }

    public CategoryEditor(int kind, Object host, Object argument) {
        this.host = host;
        this.kind = kind;
        this.argument = argument;
        this.viewModel = null;
    }

    /** Sets the progress bar's indeterminate and progress drawables given in its attributes. */
    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ProgressBar progressBar = (ProgressBar) this.host;
        TypedArray typedArray = progressBar.getContext().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable}, defStyleAttr, 0);
        // Indexes 0 and 1 of the result follow the order of the attribute array passed above.
        Drawable indeterminate = typedArray.getDrawable(0);
        // A missing attribute yields null, which leaves the bar's own drawable in place.
        if (indeterminate != null) {
            progressBar.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = typedArray.getDrawable(1);
        if (progress != null) {
            progressBar.setProgressDrawable(progress);
        }
        // The TypedArray must be recycled after its last read.
        typedArray.recycle();
    }

    /**
     * Kind 11: every step of the first sync is saved. The sync time is stored, which marks the
     * first sync as done, listeners are told and the service stops.
     */
    @Override
    public final void accept(Object result) {
        FirstSyncService service = (FirstSyncService) this.host;
        // Drops the service's remaining subscriptions before it stops.
        service.disposables.clear();
        service.preferences.setLastUpdateTimestamp(System.currentTimeMillis());
        EventBus.getDefault().post(new FirstSyncFinishedEvent(true, null));
        // Stopping comes last so that the timestamp is saved and the event is posted first.
        service.stopSelf();
    }
}
