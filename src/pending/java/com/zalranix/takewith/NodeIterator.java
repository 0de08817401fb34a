/*
 * Iterates a map's entries along a circular linked list whose header node marks both start and
 * end, for either a TreeMapBase or a ListMapBase. One type field picks which cast each method
 * uses. Iteration starts at header.next and stops on reaching the header again, so hasNext is
 * false at once if header.next is the header. A modCount snapshot makes next fail fast when the
 * map changes behind the iterator. remove re-reads that snapshot, so the iterator's own removals
 * don't trip the check.
 */
package com.zalranix.takewith;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class NodeIterator implements Iterator {
    public final AbstractMap map;
    public Map.Entry nextEntry;
    /**
     * Entry handed out by the last next call. It is null before the first call and after remove,
     * and remove then throws IllegalStateException, so two removes in a row fail.
     */
    public Map.Entry lastReturned;
    /**
     * The map's modCount as seen at construction or at this iterator's last remove; next compares
     * against it, but hasNext does not.
     */
    public int expectedModCount;
    // 0 iterates a TreeMapBase, any other value a ListMapBase
    public final int type;

    public NodeIterator(ListMapBase listMapBase) {
        this.type = 1;
        this.map = listMapBase;
        this.nextEntry = listMapBase.header.next;
        this.lastReturned = null;
        this.expectedModCount = listMapBase.modCount;
    }

    public NodeIterator(TreeMapBase treeMapBase) {
        this.type = 0;
        this.map = treeMapBase;
        this.nextEntry = treeMapBase.header.next;
        this.lastReturned = null;
        this.expectedModCount = treeMapBase.modCount;
    }

    @Override
    public final boolean hasNext() {
        boolean z = true;
        int type = this.type;
        AbstractMap abstractMap = this.map;
        switch (type) {
            case 0:
                if (((TreeNode) this.nextEntry) == ((TreeMapBase) abstractMap).header) {
                    z = false;
                }
                return z;
            default:
                if (((ListNode) this.nextEntry) == ((ListMapBase) abstractMap).header) {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final void remove() {
        int type = this.type;
        AbstractMap abstractMap = this.map;
        switch (type) {
            case 0:
                TreeMapBase treeMapBase = (TreeMapBase) abstractMap;
                Map.Entry entry = this.lastReturned;
                if (entry == null) {
                    throw new IllegalStateException();
                }
                treeMapBase.removeNode((TreeNode) entry, true);
                this.lastReturned = null;
                // Re-read after the removal, so a modCount change caused by this iterator is not
                // taken for an outside change on the following next.
                this.expectedModCount = treeMapBase.modCount;
                return;
            default:
                ListMapBase listMapBase = (ListMapBase) abstractMap;
                Map.Entry entry2 = this.lastReturned;
                if (entry2 == null) {
                    throw new IllegalStateException();
                }
                listMapBase.removeNode((ListNode) entry2, true);
                this.lastReturned = null;
                this.expectedModCount = listMapBase.modCount;
                return;
        }
    }

    public TreeNode nextTreeNode() {
        TreeNode treeNode = (TreeNode) this.nextEntry;
        TreeMapBase treeMapBase = (TreeMapBase) this.map;
        // End-of-list is checked before modCount, so at the header NoSuchElementException is
        // thrown even when the map was also modified.
        if (treeNode != treeMapBase.header) {
            if (treeMapBase.modCount == this.expectedModCount) {
                this.nextEntry = treeNode.next;
                this.lastReturned = treeNode;
                return treeNode;
            }
            throw new ConcurrentModificationException();
        }
        throw new NoSuchElementException();
    }

    public ListNode nextListNode() {
        ListNode listNode = (ListNode) this.nextEntry;
        ListMapBase listMapBase = (ListMapBase) this.map;
        if (listNode != listMapBase.header) {
            if (listMapBase.modCount == this.expectedModCount) {
                this.nextEntry = listNode.next;
                this.lastReturned = listNode;
                return listNode;
            }
            throw new ConcurrentModificationException();
        }
        throw new NoSuchElementException();
    }

    @Override
    public Object next() {
        // Both paths move nextEntry only after passing both checks, so a call that throws leaves
        // the iterator where it was.
        switch (this.type) {
            case 0:
                return nextTreeNode();
            default:
                return nextListNode();
        }
    }
}
