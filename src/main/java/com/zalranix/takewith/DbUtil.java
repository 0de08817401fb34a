/*
 * Small stateless helpers for views and files: showing or removing a view, loading an image URL
 * with a fixed placeholder, tinting from a color resource, finding the enclosing list and removing
 * cached temporary copies. Each works only on the view or file passed in.
 */
package com.zalranix.takewith;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Binding adapters of the layouts and view helpers.
 */
public final class DbUtil {
    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).fallback(R.drawable.ic_user_picture).error(R.drawable.ic_user_picture).into(view);
    }

    /**
     * Tints the image with a color resource; 0 clears the tint.
     */
    public static void setTint(ImageView view, int colorRes) {
        ImageViewCompat.setImageTintList(view, colorRes != 0 ? ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)) : null);
    }

    public static RecyclerView findParentRecyclerView(View view) {
        ViewParent parent = view.getParent();
        // Walks up the parents one by one; returns null when no ancestor is a RecyclerView.
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return (RecyclerView) parent;
    }

    /**
     * Deletes a picked file's temporary copy, which the app keeps in its cache directory; a file
     * outside the cache is left alone.
     */
    public static void deleteTempFile(android.content.Context context, java.io.File file) {
        java.io.File cacheDir = context.getCacheDir();
        // The trailing separator keeps a sibling such as ".../cacheOld/x" from matching a cache
        // dir ".../cache"; the result of delete is ignored.
        if (cacheDir != null && file.getAbsolutePath().startsWith(cacheDir.getAbsolutePath() + java.io.File.separator)) {
            file.delete();
        }
    }
}
