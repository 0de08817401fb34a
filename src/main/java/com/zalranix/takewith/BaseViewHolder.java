/*
 * Adds to ViewDataBinding the lookup that fills a binding's slots. The public mapBindings
 * allocates numBindings slots and walks the view tree from root, putting each tagged or id-listed
 * view in its slot and building a binding for each included layout's root. A binding nested in
 * another through containingBinding forwards requestRebind upward, so the outermost binding
 * schedules one rebind for both. Subclasses supply executeBindings and a field-change handler
 * whose argument order the protected override adapts.
 */
package com.zalranix.takewith;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated bindings, on the data binding runtime: finds the views of a layout by tag
 * and id, and lets the binding of an included layout rebind through the layout that includes it.
 */
public abstract class BaseViewHolder extends ViewDataBinding {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static final boolean ENABLED = true;

    public final View root;

    /**
     * Binding of the layout that includes this one; it rebinds for both.
     */
    public BaseViewHolder containingBinding;

    /**
     * Runs the pending bindings; a rebind requested before the root was attached runs through it
     * once the root attaches.
     */
    public final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            executePendingBindings();
        }
    };

    public BaseViewHolder(View root, int localFieldCount, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, localFieldCount);
        this.root = root;
    }

    @Override
    public abstract void executeBindings();

    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reorders the arguments: the runtime calls with the object second, while subclasses
        // receive the field id second.
        return onFieldChange(localFieldId, fieldId, object);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable is accepted: every id returns false, meaning the variable was not set.
        return false;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    public void setRootView(View view) {
        setRootTag(view);
    }

    @Override
    public void requestRebind() {
        // Each level forwards, so a chain of includes ends at the outermost binding, which alone
        // reaches super.requestRebind.
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        super.requestRebind();
    }

    public static boolean safeUnbox(Boolean value) {
        return ViewDataBinding.safeUnbox(value);
    }

    public static Object[] mapBindings(View root, int numBindings, ResourceHolder includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /**
     * Tags "layout/<name>_0" (the root) and "binding_<n>" give the slot of a view, viewsWithIds the
     * slot of a view with an id; an included layout's root gets its own binding in the slot that
     * includes names for it.
     */
    private static void mapBindings(View view, Object[] bindings, ResourceHolder includes, SparseIntArray viewsWithIds, boolean isRoot) {
        // A view already tagged with a binding belongs to another binding, so it and its whole
        // subtree are skipped.
        if (view.getTag(R.id.dataBinding) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        // Only the root may carry a layout tag. lastIndexOf finds the last underscore, so in
        // "layout/item_row_0" the underscores inside the name are passed over and index is 0.
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                // The first view found keeps a slot; a later view with the same index never
                // replaces it.
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                // A tagged view hosts includes only when includes were given; index then selects
                // its row in the include tables.
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            // The number follows the eight characters of "binding_", so "binding_3" goes to slot
            // 3.
            int index = Integer.parseInt(tag.substring(8));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        // Tagged views skip the id lookup; viewsWithIds maps an id to a slot, with -1 meaning no
        // slot.
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Include matching only moves forward: after a match the search starts past it, so two
            // includes of the same layout fill successive slots in order.
            int minInclude = 0;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                boolean isInclude = false;
                if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                        // Strips the prefix through the slash and the trailing "_0":
                        // "layout/item_row_0" gives "item_row".
                        String layoutName = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                        // The three tables are read per host row: layout names, binding slot
                        // indexes and layout ids, each row parallel to the others.
                        String[] layouts = ((String[][]) includes.getFirst())[indexInIncludes];
                        int includeIndex = -1;
                        for (int j = minInclude; layouts != null && j < layouts.length; j++) {
                            if (TextUtils.equals(layoutName, layouts[j])) {
                                includeIndex = j;
                                break;
                            }
                        }
                        if (includeIndex >= 0) {
                            isInclude = true;
                            minInclude = includeIndex + 1;
                            int index = ((int[][]) includes.getSecond())[indexInIncludes][includeIndex];
                            int layoutId = ((int[][]) includes.getThird())[indexInIncludes][includeIndex];
                            if (bindings[index] == null) {
                                // The included root gets its own binding from
                                // BindingInflater.mapper for layoutId, and its subtree is not
                                // walked here.
                                bindings[index] = BindingInflater.mapper.getDataBinder(null, child, layoutId);
                            }
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        // An empty suffix is not a number, so a tag ending in "_" is not taken as a root tag.
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
