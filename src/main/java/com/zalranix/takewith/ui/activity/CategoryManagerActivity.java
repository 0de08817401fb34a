/*
 * Shows the category list in a RecyclerView whose adapter is wrapped by a
 * RecyclerViewDragDropManager. A long press reorders rows, and sideways finger movement during a
 * drag sets the dragged row's nesting level. onCreate builds the manager, wraps the
 * CategoryAdapter, installs the wrapper and then attaches the manager; onDestroy undoes these
 * steps in reverse. onTouch keeps the drag state in the adapter's pendingScrollPosition,
 * lastMovedFrom and lastMovedTo fields and writes the level to the Category on release. Tapping a
 * row opens EditCategoryActivity, and flattenCategories turns a parent-child set into a
 * depth-first ordered list with levels.
 */
package com.zalranix.takewith.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.ActionCallback3;
import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.CategoryAdapter;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.zalranix.takewith.CategoryManagerBinding;
import com.zalranix.takewith.CategoryListBinding;
import com.zalranix.takewith.CategoryManagerViewModel;
import com.zalranix.takewith.ChildMapper;
import com.zalranix.takewith.CollectionUtils;
import com.zalranix.takewith.ConcurrencyUtils;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.DismissRunnable;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.zalranix.takewith.DragDropPolicy;
import com.zalranix.takewith.DragDropInternals;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.ItemClickListener;
import com.zalranix.takewith.ItemTapListener;
import com.zalranix.takewith.ListItemManageCategoryBaseBinding;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SequenceUtils;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.datasource.db.table.Category;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import kotlin.sequences.SequencesKt;

public final class CategoryManagerActivity extends BaseActivity2 implements ItemClickListener, View.OnTouchListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created on the first getBinding() call; every later call returns this same instance.
     */
    public final Lazy binding = LazyKt.lazy(new ActionDispatcher(this, 1));

    /**
     * Resolved on the first getViewModel() call, so the view model is shared by all getters in
     * this class.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryManagerViewModel.class),
            new ActivityViewModelProvider(this, 1),
            new ActivityViewModelProvider(this, 0),
            new ActivityViewModelProvider(this, 2));

    public RecyclerViewDragDropManager dragDropManager;
    public CategoryAdapter adapter;
    /**
     * The drag-drop wrapper around adapter; this wrapper, not adapter itself, is what the
     * RecyclerView holds and what onDestroy releases.
     */
    public RecyclerView.Adapter wrappedAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CategoryListBinding binding = (CategoryListBinding) getBinding();

        binding.activity = this;
        // The dirty bit is set under the binding's own lock, then notifyPropertyChanged and
        // requestRebind make the layout re-read the activity variable just assigned.
        synchronized (binding) {
            binding.mDirtyFlags |= 4L;
        }
        binding.notifyPropertyChanged(5);
        binding.requestRebind();
        // Both calls force their lazy values to be created now; the results are discarded.
        getBinding();
        getViewModel();

        setupToolbar(getBinding().toolbarLayout.toolbar, true, true, getString(R.string.manage_projects), true);

        EdgeToEdge.applyInsets(getBinding().recyclerView);
        // The 16 dp margin is converted to pixels before it is added to the inset margin of the
        // floating button.
        EdgeToEdge.applyInsetsMargin(getBinding().fab, DateUtils.dpToPx(16));

        // drag & drop manager
        this.dragDropManager = new RecyclerViewDragDropManager();
        getBinding().recyclerView.addOnItemTouchListener(new ItemTapListener(getBinding().recyclerView, this));
        // A drag starts only after a long press, so plain swipes still scroll the list and taps
        // still reach ItemTapListener.
        getDragDropManager().setInitiateOnMove(false);
        getDragDropManager().setInitiateOnLongPress(true);
        getDragDropManager().setDraggingItemShadowDrawable(DragDropPolicy.getShadowDrawable(this));

        // adapter
        this.adapter = new CategoryAdapter(this, this);
        // The wrapper must exist before setAdapter below, because the drag manager only sees items
        // through its own wrapper.
        this.wrappedAdapter = getDragDropManager().createWrappedAdapter(getAdapter());

        getBinding().recyclerView.setAdapter(this.wrappedAdapter); // requires *wrapped* adapter
        getBinding().recyclerView.setItemAnimator(new DraggableItemAnimator());
        getBinding().recyclerView.setHasFixedSize(false);
        // Gives onTouch the raw events of the list; onTouch always returns false, so the drag
        // manager and the RecyclerView still receive them.
        getBinding().recyclerView.setOnTouchListener(this);

        // Attached last, after the wrapped adapter and the item animator are in place on the same
        // RecyclerView.
        getDragDropManager().attachRecyclerView(getBinding().recyclerView);

        // Every emission of the view model's category list goes through ObserverWrapper to a
        // callback bound to this activity, for as long as the activity's lifecycle allows.
        getViewModel().categories.observe(this, new ObserverWrapper(new ActionCallback3(this, 8), 3));

        CategoryManagerViewModel categoryViewModel = getViewModel();
        // The hint is marked as shown as soon as it is due, so a later onCreate does not show it
        // again, even if this activity is finishing and the delayed post below is skipped.
        boolean showHint = categoryViewModel.preferenceManager.shouldShowHint(6);
        if (showHint) {
            categoryViewModel.preferenceManager.markHintShown(6);
        }
        if (showHint && !isFinishing()) {
            // Runs 500 ms later on the main looper, giving the list time to lay out first.
            new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(this, 3), 500);
        }
    }

    @Override
    public final void onDestroy() {
        // The steps are the reverse of onCreate: the manager is released first, then the list
        // drops its animator and adapter, and only then is the wrapper chain released, once
        // nothing holds it.
        getDragDropManager().release();
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(null);
        WrapperAdapterUtils.releaseAll(this.wrappedAdapter);

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Only a non-null category at the tapped position opens the editor, which receives its id
        // under the "categoryId" extra.
        Category category = (Category) CollectionUtils.getOrNull(position, getAdapter().categories);
        if (category != null) {
            String categoryId = category.getId();
            Intent intent = new Intent(this, EditCategoryActivity.class);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Events are read only while a drag is in progress; outside a drag this method does
        // nothing and returns false.
        if (getDragDropManager().isDragging()) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The raw X of the finger at touch-down is the start point for measuring
                    // horizontal movement.
                    getAdapter().pendingScrollPosition = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int indentWidth = getAdapter().indentWidth;
                    // -1 means no start point has been recorded (it is reset on up or cancel), so
                    // the first move records one.
                    if (getAdapter().pendingScrollPosition == -1) {
                        getAdapter().pendingScrollPosition = (int) event.getRawX();
                    }
                    int scrollDistance = (int) event.getRawX() - getAdapter().pendingScrollPosition;

                    // The rows above and below the dragged row's current position, taken from
                    // indices that the adapter keeps up to date during the drag.
                    Category previous = (Category) CollectionUtils.getOrNull(getAdapter().previousPosition, getAdapter().categories);
                    Category selected = (Category) CollectionUtils.getOrNull(getAdapter().selectedPosition, getAdapter().categories);
                    Category next = (Category) CollectionUtils.getOrNull(getAdapter().nextPosition, getAdapter().categories);

                    if (selected != null) {
                        if (previous != null && next != null) {
                            int min;
                            // In all three branches min works out to next's level: the dragged row
                            // may not be shallower than the row below it, and max keeps it at most
                            // one level deeper than the row above.
                            if (previous.getLevel() == next.getLevel()) {
                                min = previous.getLevel();
                            } else if (previous.getLevel() < next.getLevel()) {
                                min = next.getLevel();
                            } else {
                                min = Math.min(previous.getLevel(), next.getLevel());
                            }
                            int max = previous.getLevel() + 1;

                            // Math.rint rounds half to even. With indentWidth 40 and a drag of 90
                            // px, 2.25 becomes 2 levels; a selected level of 1 gives 3, and with
                            // previous at level 1 and next at level 0 the range is 0..2, so the
                            // result is 2.
                            int scrollLevelsCount = (int) Math.rint((double) scrollDistance / indentWidth);
                            int newLevel = selected.getLevel() + scrollLevelsCount;
                            int result;
                            if (newLevel >= min && newLevel <= max) {
                                result = newLevel;
                            } else if (newLevel < min) {
                                result = min;
                            } else if (newLevel > max) {
                                result = max;
                            } else {
                                result = selected.getLevel();
                            }
                            getAdapter().lastMovedFrom = result;
                        } else if (previous == null) {
                            getAdapter().lastMovedFrom = 0;
                        } else if (next == null) {
                            int max = previous.getLevel() + 1;
                            int scrollLevelsCount = (int) Math.rint((double) scrollDistance / indentWidth);
                            int newLevel = selected.getLevel() + scrollLevelsCount;
                            int result;
                            if (newLevel >= 0 && newLevel <= max) {
                                result = newLevel;
                            } else if (newLevel < 0) {
                                result = 0;
                            } else if (newLevel > max) {
                                result = max;
                            } else {
                                result = selected.getLevel();
                            }
                            getAdapter().lastMovedFrom = result;
                        }
                    }

                    // lastMovedTo holds the level last drawn, so the view is relaid only when the
                    // computed level changes.
                    if (getAdapter().lastMovedFrom != getAdapter().lastMovedTo) {
                        ListItemManageCategoryBaseBinding holder = null;
                        if (getAdapter().currentHolder != null) {
                            holder = getAdapter().currentHolder.binding;
                        }
                        // Indent the dragged item's level step to its new level
                        if (holder != null) {
                            View levelStep = holder.indentView;
                            Category category = (Category) CollectionUtils.getOrNull(getAdapter().selectedPosition, getAdapter().categories);
                            if (category != null) {
                                int level = getAdapter().lastMovedFrom;
                                // The indent view gets a width of level times indentWidth and a
                                // height of 0; for example, level 2 with indentWidth 40 gives 80
                                // px.
                                levelStep.setLayoutParams(new LinearLayout.LayoutParams(level * getAdapter().indentWidth, 0));

                                RecyclerViewDragDropManager dragDropManager = getDragDropManager();
                                // Refreshes the floating drag image so the shadow shows the new
                                // indent.
                                DragDropInternals.updateDraggingItemView(dragDropManager);
                            }
                        }
                        getAdapter().lastMovedTo = getAdapter().lastMovedFrom;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // When the drag ends, the level shown during the drag is written to the
                    // category itself.
                    Category category = (Category) CollectionUtils.getOrNull(getAdapter().selectedPosition, getAdapter().categories);
                    if (category != null) {
                        category.setLevel(getAdapter().lastMovedFrom);
                    }
                    // Reset the scroll position.
                    getAdapter().pendingScrollPosition = -1;
                    getAdapter().lastMovedFrom = 0;
                    break;
            }
        }

        return false;
    }

    /**
     * Recursive pre-order walk; start it with parent null to get the roots. Children of parent are
     * picked by ChildMapper and sorted by the adapter's categoryComparator. Each child gets level
     * 0 (root) or the parent's level plus 1, gets its parent link, joins the parent's children
     * list if that list is non-null, and is added to sortedList before its own descendants. Roots
     * A, with children B (which has child D) and C, come out as A, B, D, C at levels 0, 1, 2, 1.
     */
    public final void flattenCategories(Category parent, List<Category> allCategories, ArrayList<Category> sortedList) {
        List<Category> children = (List<Category>) SequenceUtils.toList(SequencesKt.sortedWith(SequencesKt.filter(
                CollectionUtils.asSequence(allCategories),
                new ChildMapper(parent, 1)),
                getAdapter().categoryComparator));

        for (Category child : children) {
            if (parent == null) {
                child.setLevel(0);
            } else {
                child.setLevel(parent.getLevel() + 1);
            }

            child.setParent(parent);

            if (parent != null) {
                ArrayList<Category> children1 = parent.getChildren();
                if (children1 != null) {
                    children1.add(child);
                }
            }
            sortedList.add(child);
            flattenCategories(child, allCategories, sortedList);
        }
    }

    public final CategoryManagerBinding getBinding() {
        return (CategoryManagerBinding) binding.getValue();
    }

    public final CategoryManagerViewModel getViewModel() {
        return (CategoryManagerViewModel) viewModel.getValue();
    }

    /**
     * getAdapter and getCategoryAdapter return the same field, which is null until onCreate
     * assigns it.
     */
    public final CategoryAdapter getAdapter() {
        return this.adapter;
    }

    public final CategoryAdapter getCategoryAdapter() {
        return this.adapter;
    }

    public final RecyclerViewDragDropManager getDragDropManager() {
        return this.dragDropManager;
    }
}
