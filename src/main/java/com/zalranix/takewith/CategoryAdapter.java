/*
 * Backs the category manager's list with a flat, pre-ordered list of categories, and shows each
 * one's tree depth as indentation. A whole new list arrives through updateCategories, which diffs
 * it against the current list and dispatches the changes to the adapter. Drags arrive through
 * onItemMoved, which edits the list in place and takes the moved row's new parent from the rows
 * above it. It then saves parent and order changes to the category repository through the
 * activity's view model on an I/O scheduler. Removal rebuilds the list with collectCategories,
 * which walks the tree from the top level and leaves out the removed category's descendants.
 */
package com.zalranix.takewith;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryOrder;
import com.zalranix.takewith.datasource.db.table.CategoryParent;
import com.zalranix.takewith.ui.activity.CategoryManagerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class CategoryAdapter extends RecyclerView.Adapter implements RecyclerCallback {
    public int lastMovedFrom;
    public int lastMovedTo;
    /**
     * Holder of the row most recently reported by onDragItem.
     */
    public ManageCategoryViewHolder currentHolder;
    /**
     * Set by onItemRemoved to the removed position minus one, which is -1 when the first row is
     * removed.
     */
    public int previousPosition;
    public int selectedPosition;
    public int nextPosition;
    public final CategoryManagerActivity context;
    public final CategoryManagerActivity activity;
    public final SelectorComparator categoryComparator;
    /**
     * Flat display order of the category tree, where getLevel gives each row's depth; onItemMoved
     * finds a parent as the nearest row above whose level is one less.
     */
    public ArrayList categories;
    /**
     * Pixels of indent per tree level, so a level-2 row gets twice dpToPx(30).
     */
    public final int indentWidth;
    public int pendingScrollPosition;

    public CategoryAdapter(CategoryManagerActivity context, CategoryManagerActivity activity) {
        this.context = context;
        this.activity = activity;
        ListSortComparator listSortComparator = new ListSortComparator(12);
        // Sort order applied to each group of siblings in collectCategories.
        this.categoryComparator = new SelectorComparator(listSortComparator, 3);
        this.categories = new ArrayList();
        this.indentWidth = DateUtils.dpToPx(30);
        this.pendingScrollPosition = -1;
        // Item ids come from getItemId, so RecyclerView can keep row views across diff updates;
        // RecyclerView only accepts this call before an observer is registered, so it stays in the
        // constructor.
        setHasStableIds(true);
    }

    @Override // com.zalranix.takewith.RecyclerCallback
    public final boolean canSwapItems(int pos1, int pos2) {
        // Any two positions may be swapped; drag targets are not restricted.
        return true;
    }

    @Override // com.zalranix.takewith.RecyclerCallback
    public final void setItemExpanded(int position, boolean expanded) {
    }

    @Override // com.zalranix.takewith.RecyclerCallback
    public final ItemDraggableRange createViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ManageCategoryViewHolder holder = (ManageCategoryViewHolder) viewHolder;
        return null;
    }

    // Appends the children of the given parent (top-level ones for null) in sorted order, descending
    // into every child except the excluded one.
    public final void collectCategories(Category parent, String excludeCategoryId, ArrayList result) {
        ArrayList allCategories = this.categories;
        ArrayList children = new ArrayList();
        int size = allCategories.size();
        int index = 0;
        while (index < size) {
            Object item = allCategories.get(index);
            index++;
            Category candidate = (Category) item;
            boolean isChild;
            // A parent id of null or an empty string marks a top-level category.
            if (parent == null) {
                String parentId = candidate.getParentId();
                isChild = parentId == null || parentId.length() == 0;
            } else {
                isChild = Intrinsics.areEqual(candidate.getParentId(), parent.getId());
            }
            if (isChild) {
                children.add(item);
            }
        }
        // Only direct children are sorted here, and each child's subtree is emitted right after
        // it, giving a depth-first pre-order; with top-level A and B, A's child C, and A sorted
        // first, the result is A, C, B.
        List batch = CollectionUtils.sortedWith(this.categoryComparator, children);
        Iterator it = batch.iterator();
        while (it.hasNext()) {
            Category category = (Category) it.next();
            result.add(category);
            // The excluded category itself is still added; only the recursion into its descendants
            // is skipped.
            if (!Intrinsics.areEqual(category.getId(), excludeCategoryId)) {
                collectCategories(category, excludeCategoryId, result);
            }
        }
    }

    public final void updateCategories(List newCategories) {
        ArrayList oldCategories = this.categories;
        DiffKeySelector diffKeySelector = new DiffKeySelector(2);
        DiffKeySelector diffKeySelector2 = new DiffKeySelector(3);
        // Callers must pass an ArrayList, or this cast throws ClassCastException.
        ArrayList newCategoriesSorted = (ArrayList) newCategories;
        Intrinsics.checkNotNullParameter(oldCategories, "old");
        // Move detection is off, so DiffUtil reports a reordered item as a removal plus an
        // insertion.
        DiffUtil.DiffResult calendarUtils3 = DiffUtil.calculateDiff(new SubTaskDiffCallback(diffKeySelector, oldCategories, newCategoriesSorted, diffKeySelector2), false);
        // The new list is installed before dispatch, so any rebinds caused by the dispatched
        // notifications read the new items.
        this.categories = CollectionUtils.toMutableList(newCategoriesSorted);
        calendarUtils3.dispatchUpdatesTo(new DispatchUpdatesListener(this, 4));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // The id is the String hash of the category id widened to long, so two ids with equal
        // hashes get the same item id.
        return ((Category) this.categories.get(position)).getId().hashCode();
    }

    @Override // com.zalranix.takewith.RecyclerCallback
    public final boolean onDragItem(RecyclerView.ViewHolder viewHolder, int previousPosition, int newPosition, int newPositionRelativeToItem) {
        ManageCategoryViewHolder holder = (ManageCategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Records the dragged row's holder and accepts every drag.
        this.currentHolder = holder;
        return true;
    }

    @Override // com.zalranix.takewith.RecyclerCallback
    public final void onItemMoved(int fromPosition, int toPosition) {
        // Equal positions mean the row was dropped where it started; the list is left as it is,
        // but parent resolution below still runs.
        if (fromPosition != toPosition) {
            Category moved = (Category) this.categories.remove(fromPosition);
            this.categories.add(toPosition, moved);
            notifyItemMoved(fromPosition, toPosition);
        }
        CategoryManagerActivity categoryManagerActivity = this.activity;
        // getOrNull gives null for an out-of-range position, which ends the handling.
        Category category = (Category) CollectionUtils.getOrNull(toPosition, categoryManagerActivity.getCategoryAdapter().categories);
        if (category == null) {
            return;
        }
        Category parent = category.getParent();
        CategoryAdapter categoryAdapter = categoryManagerActivity.getCategoryAdapter();
        int orderIndex = 0;
        // Walks from toPosition down to 0, nearest first, and includes the moved row itself, which
        // can never match since its level is not one less than its own.
        IntProgression positionsAbove = RangesKt.downTo(toPosition, 0);
        ArrayList categoriesAbove = new ArrayList(CollectionUtils.collectionSizeOrDefault(positionsAbove));
        Iterator positions = positionsAbove.iterator();
        while (true) {
            IntIterator positionIterator = (IntIterator) positions;
            if (!positionIterator.hasNext()) {
                break;
            }
            int position = positionIterator.nextInt();
            categoriesAbove.add((Category) categoryAdapter.categories.get(position));
        }
        // The nearest category above with one level less becomes the new parent.
        Category newParent = null;
        Iterator it = categoriesAbove.iterator();
        while (it.hasNext()) {
            Category candidate = (Category) it.next();
            // With rows A (level 0), B (level 1) and C (level 2), and C dropped after B, the scan
            // visits C, then B, and B matches; a level-0 row finds no match, so its new parent is
            // null.
            if (candidate.getLevel() == category.getLevel() - 1) {
                newParent = candidate;
                break;
            }
        }

        // Parents are compared by id, and null on either side stands for top level.
        boolean isSameParent = Intrinsics.areEqual(parent != null ? parent.getId() : null, newParent != null ? newParent.getId() : null);
        if (!isSameParent) {
            // The in-memory category is updated before the repository call.
            category.setParentId(newParent != null ? newParent.getId() : null);
            category.setParent(newParent);
            CategoryManagerViewModel viewModel = categoryManagerActivity.getViewModel();
            // A non-null parent is saved as a child-to-parent link, and a null parent goes through
            // the action built from the category id alone; either way the work runs on the I/O
            // scheduler, is observed on the main thread, and subscribe() takes no callbacks here.
            if (newParent != null) {
                CategoryParent childParent = new CategoryParent(category.getId(), newParent.getId());
                CategoryRepository2 categoryRepository = viewModel.categoryRepository;
                if (categoryRepository == null) {
                    // categoryRepository is a late-initialized property, so reading it before it
                    // is set throws instead of going on.
                    Intrinsics.throwUninitializedPropertyAccessException("categoryRepository");
                    throw null;
                }
                CategoryRepositoryAction action = new CategoryRepositoryAction(childParent, categoryRepository, 2);
                Completable completable = new ResultAdapter(action, 0).subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                completable.observeOn(mainScheduler).subscribe();
            } else {
                CategoryRepository2 categoryRepository2 = viewModel.categoryRepository;
                if (categoryRepository2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryRepository");
                    throw null;
                }
                String categoryId = category.getId();
                Intrinsics.checkNotNullParameter(categoryId, "categoryId");
                CategoryRepositoryAction action = new CategoryRepositoryAction(0, categoryRepository2, categoryId);
                Completable completable = new ResultAdapter(action, 0).subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                completable.observeOn(mainScheduler).subscribe();
            }
        }

        // Only a real position change renumbers and saves the order.
        boolean isCategoryChanged = fromPosition != toPosition;
        if (isCategoryChanged) {
            CategoryAdapter categoryAdapter2 = categoryManagerActivity.getCategoryAdapter();
            // Each row's orderId becomes its current index; after row 3 moves to 1, the rows read
            // 0, 1, 2, 3 in their new order.
            Iterator orderPositions = RangesKt.until(0, categoryAdapter2.categories.size()).iterator();
            while (true) {
                IntIterator positionIterator = (IntIterator) orderPositions;
                if (!positionIterator.hasNext()) {
                    break;
                }
                int position = positionIterator.nextInt();
                ((Category) categoryAdapter2.categories.get(position)).setOrderId(position);
            }
            CategoryManagerViewModel viewModel2 = categoryManagerActivity.getViewModel();

            ArrayList categories = categoryManagerActivity.getCategoryAdapter().categories;
            Intrinsics.checkNotNullParameter(categories, "categories");

            // An empty list skips the order write.
            if (!categories.isEmpty()) {
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(categories));
                int size = categories.size();
                while (orderIndex < size) {
                    Category category2 = (Category) categories.get(orderIndex);
                    orderIndex++;
                    // Each CategoryOrder pairs an id with the index just assigned, and all of them
                    // are saved in one repository action.
                    arrayList2.add(new CategoryOrder(category2.getId(), category2.getOrderId()));
                }

                CategoryRepository2 categoryRepository2 = viewModel2.categoryRepository;
                if (categoryRepository2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryRepository");
                    throw null;
                }
                CategoryRepositoryAction action = new CategoryRepositoryAction(arrayList2, categoryRepository2, 1);
                Completable completable = new ResultAdapter(action, 0).subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                completable.observeOn(mainScheduler).subscribe();
            }
        }

        // A row dropped in place, under the same parent and with children, causes a rebuild from
        // the view model's current categories through the activity's flattenCategories; a null
        // LiveData value skips the rebuild.
        if (isSameParent && !isCategoryChanged && !category.getChildren().isEmpty()) {
            List list = (List) categoryManagerActivity.getViewModel().categories.getValue();
            if (list != null) {
                CategoryAdapter categoryAdapter3 = categoryManagerActivity.getCategoryAdapter();
                ArrayList arrayList5 = new ArrayList();
                categoryManagerActivity.flattenCategories(null, list, arrayList5);
                categoryAdapter3.updateCategories(arrayList5);
            }
        }
    }

    @Override // com.zalranix.takewith.RecyclerCallback
    public final void onItemRemoved(int adapterPosition) {
        this.previousPosition = adapterPosition - 1;
        this.selectedPosition = adapterPosition;
        // nextPosition can equal the item count when the last row is removed.
        this.nextPosition = adapterPosition + 1;
        Category category = (Category) CollectionUtils.getOrNull(adapterPosition, this.categories);
        // An out-of-range position is ignored.
        if (category == null) {
            return;
        }
        String deletedCategoryId = category.getId();
        ArrayList arrayList = new ArrayList();
        // The rebuilt list keeps the removed category's own row but not its descendants, and
        // updateCategories diffs out the dropped rows.
        collectCategories(null, deletedCategoryId, arrayList);
        updateCategories(arrayList);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ManageCategoryViewHolder holder = (ManageCategoryViewHolder) vh;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Category category = (Category) this.categories.get(position);
        ListItemManageCategoryBinding binding = (ListItemManageCategoryBinding) holder.binding;
        binding.category = category;
        synchronized (binding) {
            // The dirty flag is set while holding the binding's lock, then the change is announced
            // and a rebind is requested.
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(2);
        binding.requestRebind();
        // The row layout carries the category and its position as view tags, so code that holds
        // only the view can read them.
        holder.binding.itemLayout.setTag(R.id.data, category);
        holder.binding.itemLayout.setTag(R.id.position, Integer.valueOf(position));
        // The indent width is level times indentWidth, so a top-level row has zero indent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(category.getLevel() * this.indentWidth, 0);
        holder.binding.indentView.setLayoutParams(params);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int sdkInt = ListItemManageCategoryBaseBinding.SDK_INT;
        // Every row inflates the same layout, so viewType is not consulted.
        ListItemManageCategoryBaseBinding b2 = (ListItemManageCategoryBaseBinding) BindingInflater.inflate(inflater, R.layout.list_item_manage_category, parent, false);
        Intrinsics.checkNotNullExpressionValue(b2, "inflate(...)");
        return new ManageCategoryViewHolder(this, b2);
    }
}
