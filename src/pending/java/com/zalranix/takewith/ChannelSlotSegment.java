/*
 * Stores one segment of a channel's slots in an AtomicReferenceArray and changes each slot's state
 * with compare-and-set. Slot i uses two cells: cell 2i holds the element and cell 2i+1 holds the
 * state, so the array is twice SEGMENT_SIZE long. onSlotClosed settles a slot that still holds a
 * waiting marker and clears its element. For receiver slots it also reports the slot's global
 * index to the SegmentChannel in previous through finishSlot.
 */
package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSlotSegment extends SegmentBase {
    public final SegmentChannel previous;
    public final AtomicReferenceArray slots;

    public ChannelSlotSegment(
            long segmentId,
            ChannelSlotSegment prev,
            SegmentChannel previous,
            int pointers
    ) {
        super(segmentId, prev, pointers);
        this.previous = previous;
        this.slots = new AtomicReferenceArray(
                ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int segmentSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onSlotClosed(int index, SlotContext context) {
        // Indexes at or above SEGMENT_SIZE name the sender side of the same slot. For example,
        // SEGMENT_SIZE + 3 is slot 3 as a sender, while 3 alone is slot 3 as a receiver.
        boolean isSenderSlot =
                index >= ChannelConstants.SEGMENT_SIZE;
        int slotIndex =
                isSenderSlot
                        ? (index - ChannelConstants.SEGMENT_SIZE)
                        : index;

        Object state =
                this.slots.get(slotIndex * 2);

        while (true) {
            state = getSlot(slotIndex);

            if (state instanceof WaiterMarker
                    || state instanceof ReceiverMarker) {

                // Only a slot still holding a waiter or receiver marker is claimed: a sender slot
                // becomes STATE_CLOSED and a receiver slot STATE_DONE. If another thread changed
                // the state first, the loop rereads it and decides again.
                boolean marked =
                        casSlot(
                                slotIndex,
                                state,
                                isSenderSlot
                                        ? ChannelConstants.STATE_CLOSED
                                        : ChannelConstants.STATE_DONE
                        );

                if (!marked) {
                    continue;
                }

                // The element cell is cleared only after this thread's state change has won.
                setSlotLazy(slotIndex, null);
                finishSlot(slotIndex, !isSenderSlot);

                if (isSenderSlot) {
                    SegmentChannel ch = previous;
                    Intrinsics.throwIfNull(ch);
                }

                return;
            }

            if (state == ChannelConstants.STATE_CLOSED
                    || state == ChannelConstants.STATE_DONE) {

                setSlotLazy(slotIndex, null);

                if (isSenderSlot) {
                    SegmentChannel ch = previous;
                    Intrinsics.throwIfNull(ch);
                }

                return;
            }

            // Resuming or broken slots are in transition, so the loop keeps rereading the state
            // until it leaves these values.
            if (state == ChannelConstants.STATE_RESUMING
                    || state == ChannelConstants.STATE_BROKEN) {
                continue;
            }

            // Empty, interrupted or taken slots need no work. Any state not listed in this loop
            // throws IllegalStateException.
            if (state == ChannelConstants.STATE_EMPTY
                    || state == ChannelConstants.STATE_INTERRUPTED
                    || state == ChannelConstants.STATE_TAKEN) {
                return;
            }

            throw new IllegalStateException(
                    "unexpected state: " + state
            );
        }
    }

    /**
     * Returns true once the state cell changes from oldState to newState, compared by reference.
     * It retries only while the cell still holds oldState and returns false as soon as it sees
     * another value.
     */
    public final boolean casSlot(
            int index,
            Object oldState,
            Object newState
    ) {
        int stateIndex = (index * 2) + 1;

        while (true) {
            boolean success =
                    slots.compareAndSet(
                            stateIndex,
                            oldState,
                            newState
                    );

            if (success) {
                return true;
            }

            Object current =
                    slots.get(stateIndex);

            if (current != oldState) {
                return false;
            }
        }
    }

    public final Object getSlot(int index) {
        return slots.get((index * 2) + 1);
    }

    public final void finishSlot(
            int index,
            boolean isReceiver
    ) {
        // The global index is segmentId times SEGMENT_SIZE plus the slot: segment 2, slot 5 gives
        // 2 * SEGMENT_SIZE + 5.
        if (isReceiver) {
            SegmentChannel ch = previous;
            Intrinsics.throwIfNull(ch);
            ch.markIndexDone(
                    (segmentId *
                            ChannelConstants.SEGMENT_SIZE) + index
            );
        }

        removeIfClosed();
    }

    public final void setSlotLazy(
            int index,
            Object value
    ) {
        // lazySet writes the element cell without a full volatile barrier, so other threads may
        // see the null later than the state change made before it.
        slots.lazySet(index * 2, value);
    }

    public final void setSlot(
            int index,
            Object value
    ) {
        slots.set((index * 2) + 1, value);
    }
}
