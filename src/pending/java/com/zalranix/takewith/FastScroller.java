/*
 * Draws vertical and horizontal scroll bars over a RecyclerView and lets the user drag a thumb to
 * scroll it. The constructor registers this object as the view's item decoration and touch
 * listener, plus a scroll listener. onDrawOverlay paints the bars, the touch methods turn a press
 * on a thumb into a drag, and diffToScroll converts thumb movement into scroll distance. state (0
 * inactive, 1 visible, 2 dragging) sets the pressed look and when hideRunnable is posted, while
 * show and showHideAnimator animate appearance through animationState.
 */
package com.zalranix.takewith;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FastScroller extends ItemDecorationBase implements ItemTouchHandler {
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};

    /**
     * Drag positions are clamped to this many pixels from each end of the view.
     */
    public final int inset;
    public final int margin;
    public RecyclerView recyclerView;
    public final StateListDrawable verticalThumbDrawable;
    public final StateListDrawable horizontalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    public final Drawable horizontalTrackDrawable;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    public boolean showVerticalThumb;
    public boolean showHorizontalThumb;
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;

    /**
     * Finger coordinate of the last drag step. It is truncated to whole pixels on ACTION_DOWN,
     * then set to the clamped position after each move that passes the 2 px check.
     */
    public float verticalDragY;
    public float horizontalDragX;

    /**
     * After construction only setState writes this, so the pressed look and hide timing follow
     * each transition.
     */
    public int state;
    public int dragState;
    public final int[] verticalRange;
    public final int[] horizontalRange;

    public final ValueAnimator showHideAnimator;

    public final IndexedRunnable hideRunnable;

    public int verticalThumbCenterY;
    public int verticalThumbHeight;

    public int horizontalThumbWidth;

    public int horizontalThumbCenterX;

    public int animationState;

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultThickness, int scrollbarMargin, int scrollbarInset) {
        this.recyclerViewWidth = 0;
        this.recyclerViewHeight = 0;
        this.showVerticalThumb = false;
        this.showHorizontalThumb = false;
        this.state = 0;
        this.dragState = 0;
        this.verticalRange = new int[2];
        this.horizontalRange = new int[2];
        this.showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animationState = 0;
        this.hideRunnable = new IndexedRunnable(this, 7);
        ScrollCallback scrollListener = new ScrollCallback(this, 1);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each bar is at least defaultThickness, widened to the drawable's intrinsic width when
        // that is larger; for example, 8 with a 12 px drawable gives 12.
        this.verticalThumbWidth = Math.max(defaultThickness, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultThickness, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultThickness, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultThickness, horizontalTrackDrawable.getIntrinsicWidth());
        this.margin = scrollbarMargin;
        this.inset = scrollbarInset;
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        showHideAnimator.addListener(new FastScrollerAnimatorListener(this));

        showHideAnimator.addUpdateListener(new AnimatorUpdateCallback(this, 4));
        // The field is still null while constructing, so a null view returns here and leaves the
        // scroller unattached.
        if (this.recyclerView == recyclerView) {
            return;
        }
        // Detaching drops the decoration, touch listener, scroll listener and pending
        // hideRunnable, so the old view keeps nothing that calls back into this scroller.
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this);
            this.recyclerView.removeOnItemTouchListener(this);
            ArrayList listeners = this.recyclerView.mScrollListeners;
            if (listeners != null) {
                listeners.remove(scrollListener);
            }
            this.recyclerView.removeCallbacks(hideRunnable);
        }
        this.recyclerView = recyclerView;
        // Index -1 appends this after existing decorations, so its overlay draws on top of theirs.
        recyclerView.addItemDecoration(this, -1);
        this.recyclerView.mOnItemTouchListeners.add(this);
        this.recyclerView.k(scrollListener);
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        // While visible, a down press on a thumb starts a drag and claims the gesture. While
        // dragging, every event is claimed so onTouchEvent gets it instead of the list's children.
        int i = this.state;
        if (i == 1) {
            boolean isVertical = this.isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean isHorizontal = this.isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && (isVertical || isHorizontal)) {
                // A press hitting both thumbs, as where they meet in a corner, drags the
                // horizontal one.
                if (isHorizontal) {
                    dragState = 1;
                    horizontalDragX = (int) motionEvent.getX();
                } else if (isVertical) {
                    dragState = 2;
                    verticalDragY = (int) motionEvent.getY();
                }
                setState(2);
                return true;
            }
        } else if (i == 2) {
            return true;
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        if (this.state != 0) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                boolean inVertical = this.isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
                boolean inHorizontal = this.isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
                if (inVertical || inHorizontal) {
                    if (inHorizontal) {
                        dragState = 1;
                        horizontalDragX = (int) motionEvent.getX();
                    } else if (inVertical) {
                        dragState = 2;
                        verticalDragY = (int) motionEvent.getY();
                    }
                    setState(2);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && state == 2) {
                verticalDragY = 0;
                horizontalDragX = 0;
                // setState(1) runs while state is still 2, so it restores the normal thumb look
                // and posts hideRunnable after 1200 ms, not 1500.
                setState(1);
                dragState = 0;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && state == 2) {
                this.show();
                if (dragState == 1) {
                    float x = motionEvent.getX();
                    int[] horizontalRange = this.horizontalRange;
                    horizontalRange[0] = inset;
                    // Clamped to [inset, width - inset]; for example, width 1080 and inset 16 turn
                    // x 1075 into 1064.
                    horizontalRange[1] = recyclerViewWidth - inset;
                    float horizontalPos = Math.max(horizontalRange[0], Math.min(horizontalRange[1], x));
                    // A position within 2 px of the thumb center scrolls nothing and leaves
                    // horizontalDragX unchanged.
                    if (!(Math.abs((float) horizontalThumbCenterX - horizontalPos) < 2.0f)) {
                        int scrollDistance = FastScroller.diffToScroll(horizontalDragX, horizontalPos, horizontalRange, recyclerView.computeHorizontalScrollRange(), recyclerView.computeHorizontalScrollOffset(), recyclerViewWidth);
                        if (scrollDistance != 0) {
                            recyclerView.scrollBy(scrollDistance, 0);
                        }
                        // Advanced even when diffToScroll returned 0, so a move refused at an end
                        // is not retried on the next event.
                        horizontalDragX = horizontalPos;
                    }
                }
                if (dragState == 2) {
                    float y = motionEvent.getY();
                    int[] verticalRange = this.verticalRange;
                    verticalRange[0] = inset;
                    verticalRange[1] = recyclerViewHeight - inset;
                    float verticalPos = Math.max(verticalRange[0], Math.min(verticalRange[1], y));
                    if (!(Math.abs((float) verticalThumbCenterY - verticalPos) < 2.0f)) {
                        int scrollDistance = FastScroller.diffToScroll(verticalDragY, verticalPos, verticalRange, recyclerView.computeVerticalScrollRange(), recyclerView.computeVerticalScrollOffset(), recyclerViewHeight);
                        if (scrollDistance != 0) {
                            recyclerView.scrollBy(0, scrollDistance);
                        }
                        verticalDragY = verticalPos;
                    }
                }
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * The thumb is on the left edge in RTL layouts and on the right otherwise. Vertically the hit
     * box is the center ± half the height; for example, center 300 and height 100 accept y 250 to
     * 350.
     */
    public final boolean isPointOnVerticalThumb(float x, float y) {
        if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            if (x <= verticalThumbWidth) {
                return y >= verticalThumbCenterY - verticalThumbHeight / 2 && y <= verticalThumbCenterY + verticalThumbHeight / 2;
            }
        } else {
            if (x >= recyclerViewWidth - verticalThumbWidth) {
                return y >= verticalThumbCenterY - verticalThumbHeight / 2 && y <= verticalThumbCenterY + verticalThumbHeight / 2;
            }
        }
        return false;
    }

    /**
     * Only the bottom band as tall as the thumb counts, with no RTL mirroring, and x must lie
     * within half the thumb width of its center.
     */
    public final boolean isPointOnHorizontalThumb(float x, float y) {
        if (y >= recyclerViewHeight - horizontalThumbHeight) {
            return x >= horizontalThumbCenterX - horizontalThumbWidth / 2 && x <= horizontalThumbCenterX + horizontalThumbWidth / 2;
        }
        return false;
    }

    /**
     * Scrolls by the fraction of the track the thumb moved. A range of [16, 984] is 968 long,
     * scrollRange 5000 with a 1000 view gives maxScroll 4000, and a move from 100 to 342 is 0.25
     * of the track, so 1000 px. With offset 500 the target 1500 lies in [0, 4000) and 1000 is
     * returned. A target outside that range, including exactly 4000, or a zero-length track
     * returns 0 rather than a partial scroll.
     */
    public static int diffToScroll(float from, float to, int[] thumbOffsetRange, int scrollRange, int scrollOffset, int maxScrollLength) {
        int rangeDiff = thumbOffsetRange[1] - thumbOffsetRange[0];
        if (rangeDiff != 0) {
            int maxScroll = scrollRange - maxScrollLength;
            float percentage = (to - from) / (float) rangeDiff;
            int scrollDiff = (int) (percentage * maxScroll);
            int absoluteScroll = scrollOffset + scrollDiff;
            if (absoluteScroll < maxScroll && absoluteScroll >= 0) {
                return scrollDiff;
            }
        }
        return 0;
    }

    /**
     * Each check compares with the old state, so the assignment must stay last. Entering 2 presses
     * the vertical thumb and cancels the pending hide. Leaving 2 unpresses it and reposts
     * hideRunnable after 1200 ms, and entering 1 otherwise reposts it after 1500 ms.
     */
    public final void setState(int newState) {
        IndexedRunnable hide = hideRunnable;
        Drawable drawable = this.verticalThumbDrawable;
        if (newState == 2 && this.state != 2) {
            drawable.setState(PRESSED_STATE_SET);
            recyclerView.removeCallbacks(hide);
        }
        if (newState == 0) {
            recyclerView.invalidate();
        } else {
            show();
        }
        if (this.state == 2 && newState != 2) {
            drawable.setState(EMPTY_STATE_SET);
            recyclerView.removeCallbacks(hide);
            recyclerView.postDelayed(hide, 1200);
        } else if (newState == 1) {
            recyclerView.removeCallbacks(hide);
            recyclerView.postDelayed(hide, 1500);
        }
        this.state = newState;
    }

    @Override
    public final void onDrawOverlay(Canvas canvas, RecyclerView view) {
        // A size change, including the first layout after the initial 0 by 0, only records the
        // size and resets to state 0, drawing nothing this frame.
        if (this.recyclerViewWidth != this.recyclerView.getWidth() || this.recyclerViewHeight != this.recyclerView.getHeight()) {
            this.recyclerViewWidth = this.recyclerView.getWidth();
            this.recyclerViewHeight = this.recyclerView.getHeight();
            this.setState(0);
        } else if (animationState != 0) {
            if (showVerticalThumb) {
                int verticalThumbX = recyclerViewWidth - verticalThumbWidth;
                int verticalThumbY = verticalThumbCenterY - (verticalThumbHeight / 2);
                verticalThumbDrawable.setBounds(0, 0, verticalThumbWidth, verticalThumbHeight);
                verticalTrackDrawable.setBounds(0, 0, verticalTrackWidth, recyclerViewHeight);
                // In RTL the track sits at x 0, and translating by the thumb width then scaling x
                // by -1 draws the thumb mirrored across 0 to that width.
                if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    verticalTrackDrawable.draw(canvas);
                    canvas.translate(verticalThumbWidth, verticalThumbY);
                    canvas.scale(-1, 1);
                    verticalThumbDrawable.draw(canvas);
                    canvas.scale(-1, 1);
                    canvas.translate(-verticalThumbWidth, -verticalThumbY);
                } else {
                    // Every translate is undone afterwards, so the canvas is back at its origin
                    // for the horizontal bar.
                    canvas.translate(verticalThumbX, 0);
                    this.verticalTrackDrawable.draw(canvas);
                    canvas.translate(0.0f, (float) verticalThumbY);
                    this.verticalThumbDrawable.draw(canvas);
                    canvas.translate(-verticalThumbX, -verticalThumbY);

                }
            }

            if (showHorizontalThumb) {
                int horizontalThumbY = recyclerViewHeight - horizontalThumbHeight;
                int horizontalThumbX = horizontalThumbCenterX - (horizontalThumbWidth / 2);
                horizontalThumbDrawable.setBounds(0, 0, horizontalThumbWidth, horizontalThumbHeight);
                horizontalTrackDrawable.setBounds(0, 0, recyclerViewWidth, horizontalTrackHeight);
                canvas.translate(0.0f, horizontalThumbY);
                horizontalTrackDrawable.draw(canvas);
                canvas.translate(horizontalThumbX, 0.0f);
                horizontalThumbDrawable.draw(canvas);
                canvas.translate(-horizontalThumbX, -horizontalThumbY);
            }
            return;
        }

    }

    public final void show() {
        // In state 3 the running animation is cancelled and then restarted; any state other than 0
        // and 3 returns without change.
        switch (animationState) {
            case 3:
                showHideAnimator.cancel();
                // falls through to restart the show animation
            case 0:
                animationState = 1;
                ValueAnimator showHideAnimator = this.showHideAnimator;
                // Starting from the current animated value lets an interrupted animation continue,
                // for example from 0.4 up to 1 over 500 ms, instead of jumping.
                showHideAnimator.setFloatValues(((Float) showHideAnimator.getAnimatedValue()).floatValue(), 1.0f);
                showHideAnimator.setDuration(500);
                showHideAnimator.setStartDelay(0);
                showHideAnimator.start();
            default:
        }
    }
}
