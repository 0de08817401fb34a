/*
 * Holds four public fields that unrelated routines reuse, so the type in buffer depends on which
 * method set it: a TreeNode stack linked through parent, an int array of position and distance
 * pairs, a ChartRenderer, or a Drawable. Each method gives startIndex, endIndex and count its own
 * meaning, and a method that expects a different buffer type fails on its cast.
 */
package com.zalranix.takewith;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class PrefetchRegistry {
    public int startIndex;
    public int endIndex;
    public int count;
    public Object buffer;

    public PrefetchRegistry(int over, int interActual, int acceptableResult, Drawable prevLinkToRem) {
        this.startIndex = over;
        this.endIndex = interActual;
        this.count = acceptableResult;
        this.buffer = prevLinkToRem;
    }

    /**
     * Makes node a lone leaf of height 1 and pushes it onto the stack in buffer, with the old top
     * as its parent. It then merges stacked nodes, using count as a binary counter of pushes.
     */
    public void insertNode(TreeNode node) {
        node.right = null;
        node.parent = null;
        node.left = null;
        node.height = 1;
        // While startIndex is positive, an even count is bumped to odd, moving one from startIndex
        // to endIndex.
        if (startIndex > 0 && (count & 1) == 0) {
            count++;
            startIndex--;
            endIndex++;
        }
        node.parent = (TreeNode) buffer;
        buffer = node;
        count++;
        if (startIndex > 0 && (count & 1) == 0) {
            count++;
            startIndex--;
            endIndex++;
        }
        // merge the pending nodes on the stack while the low bits of count are all set
        int bit = 4;
        // Masks 3, 7, 15 and so on are tried in turn: count 3 matches mask 3 and merges once, then
        // 3 & 7 is not 7, so the method returns.
        while (true) {
            int bit2 = bit - 1;
            if ((count & bit2) != bit2) {
                return;
            }
            switch (endIndex) {
                case 0:
                    // The top becomes the right child of the node below it. That node takes the
                    // next node down as its left child, inherits that node's parent link and
                    // replaces both on the stack.
                    TreeNode current = (TreeNode) buffer;
                    TreeNode leftOfCurrent = current.parent;
                    TreeNode leftOfLeft = leftOfCurrent.parent;
                    leftOfCurrent.parent = leftOfLeft.parent;
                    buffer = leftOfCurrent;
                    leftOfCurrent.left = leftOfLeft;
                    leftOfCurrent.right = current;
                    leftOfCurrent.height = current.height + 1;
                    leftOfLeft.parent = leftOfCurrent;
                    current.parent = leftOfCurrent;
                    break;
                case 1:
                    // Only the top and the node below it are joined, and endIndex resets to 0 so
                    // later rounds use the three-node join.
                    TreeNode current2 = (TreeNode) buffer;
                    TreeNode next = current2.parent;
                    buffer = next;
                    next.right = current2;
                    next.height = current2.height + 1;
                    current2.parent = next;
                    endIndex = 0;
                    break;
                case 2:
                    endIndex = 0;
                    break;
            }
            bit *= 2;
        }
    }

    /**
     * Writes the pair at slots count*2 and count*2+1, creating a four-slot array filled with -1 on
     * first use.
     */
    public void addPosition(int position, int distance) {
        if (position < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }
        if (distance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }
        int insetsIdx = count * 2;
        int[] insets = (int[]) buffer;
        if (insets == null) {
            buffer = new int[4];
            Arrays.fill((int[]) buffer, -1);
        } else if (insetsIdx >= insets.length) {
            // With count 2 the index is 4, equal to length 4, so an 8-slot copy replaces the
            // array.
            int[] iArr = new int[count * 4];
            System.arraycopy(insets, 0, iArr, 0, insets.length);
            buffer = iArr;
        }
        int[] iArr2 = (int[]) buffer;
        iArr2[insetsIdx] = position;
        iArr2[insetsIdx + 1] = distance;
        count++;
    }

    /**
     * Clears earlier pairs, then passes this registry to the layout manager. Nested mode uses the
     * item count, and the other mode uses startIndex, endIndex and the view state. Both skip the
     * request while adapter updates are pending.
     */
    public void collectPositions(RecyclerView view, boolean nestedPrefetch) {
        count = 0;
        int[] iArr = (int[]) buffer;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
        androidx.recyclerview.widget.e helper = view.getLayoutManager();
        if (view.getAdapter() == null || helper == null || !helper.i) {
            return;
        }
        if (nestedPrefetch) {
            if (!view.mAdapterHelper.hasPendingUpdates()) {
                helper.i(view.getAdapter().getItemCount(), this);
            }
        } else if (!view.hasPendingAdapterUpdates()) {
            helper.h(startIndex, endIndex, view.mState, this);
        }
        int i = count;
        // A new maximum pair count is stored along with its mode, and the recycler's view cache
        // size is recomputed.
        if (i > helper.j) {
            helper.j = i;
            helper.k = nestedPrefetch;
            view.mRecycler.updateViewCacheSize();
        }
    }

    /**
     * Calculates the index of the first and last visible values inside the {@link DataProvider}.
     */
    public void updateVisibleRange(final DataProvider listener, final ChartDataSet data) {
        // the animator must be set; the phase itself is fixed at 1
        ((ChartRenderer) buffer).animator.getClass();
        float phaseY = Math.max(0f, Math.min(1f, 1f));
        float minMax = listener.getLowestVisibleX();
        float yPosn = Float.NaN;
        float maxX = listener.getHighestVisibleX();
        ChartEntry entryLow = data.entryForX(minMax, yPosn, 2);
        ChartEntry entryHigh = data.entryForX(maxX, yPosn, 1);
        // A missing entry gives index 0, and entries at indexes 3 and 10 give count 7.
        startIndex = (entryLow == null) ? 0 : data.entries.indexOf(entryLow);
        endIndex = (entryHigh == null) ? 0 : data.entries.indexOf(entryHigh);
        count = (int) ((endIndex - startIndex) * phaseY);
    }

    /** Applies missing values from {@code defStyle} without overriding values already set here */
    public void mergeMissing(PrefetchRegistry defStyle) {
        // Zero fields and a null buffer count as unset. Both buffers must be a Drawable or null
        // for the casts to pass.
        if (defStyle != null) {
            if (startIndex == 0) {
                startIndex = defStyle.startIndex;
            }
            if (endIndex == 0) {
                endIndex = defStyle.endIndex;
            }
            if (count == 0) {
                count = defStyle.count;
            }
            if ((Drawable) buffer == null) {
                buffer = (Drawable) defStyle.buffer;
            }
        }
    }

    public PrefetchRegistry() {}
}
