/*
 * Turns inflated layouts into BaseViewHolder bindings through one shared DataBinderMapperImpl.
 * inflate and setContentView inflate a layout, then hand either the single new root or the views
 * newly added to a parent to the mapper, using getBindings for the parent case. getBinding instead
 * looks up the binding of a view that already exists, first from its dataBinding tag and then by
 * resolving its String tag to a layout id.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.MergedDataBinderMapper;

public abstract class BindingInflater {
    public static final androidx.databinding.DataBinderMapperImpl mapper = new androidx.databinding.DataBinderMapperImpl();

    /**
     * A binding cached under the dataBinding tag wins; otherwise the plain tag must be a String
     * the mapper maps to a non-zero layout id, or an IllegalArgumentException is thrown.
     */
    public static BaseViewHolder getBinding(View root) {
        boolean z = BaseViewHolder.ENABLED;
        Object binding = root.getTag(R.id.dataBinding);
        if (binding != null) {
            return (BaseViewHolder) binding;
        }
        Object tag = root.getTag();
        if (tag instanceof String) {
            MergedDataBinderMapper mergedDataBinderMapper = mapper;
            int layoutId = mergedDataBinderMapper.getLayoutId((String) tag);
            if (layoutId == 0) {
                throw new IllegalArgumentException(Intrinsics.prefixed(tag, "View is not a binding layout. Tag: "));
            }
            return (BaseViewHolder) mergedDataBinderMapper.getDataBinder(null, root, layoutId);
        }
        throw new IllegalArgumentException("View is not a binding layout");
    }

    public static BaseViewHolder getBindings(ViewGroup root, int firstChild, int layoutId) {
        View[] views;
        int i = root.getChildCount();
        // index counts the children from firstChild onward; with 5 children and firstChild 4 it is
        // 1 and the last child is bound alone, otherwise an array of the children is bound.
        int index = i - firstChild;
        if (index == 1) {
            return (BaseViewHolder) mapper.getDataBinder(null, root.getChildAt(i - 1), layoutId);
        }
        views = new View[index];
        for (int i2 = 0; i2 < index; i2++) {
            views[i2] = root.getChildAt(firstChild + i2);
        }
        return (BaseViewHolder) mapper.getDataBinder(null, views, layoutId);
    }

    public static BaseViewHolder inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        boolean z = false;
        if (parent != null && attachToParent) {
            z = true;
        }
        // The child count is read before inflating so getBindings can find exactly the children
        // this inflation appended.
        int lastChildCount = z ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (z) {
            return getBindings(parent, lastChildCount, layoutId);
        }
        return (BaseViewHolder) mapper.getDataBinder(null, view, layoutId);
    }

    /**
     * Offset 0 binds every child of the content frame that setContentView just filled.
     */
    public static BaseViewHolder setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return getBindings((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content), 0, layoutId);
    }
}
