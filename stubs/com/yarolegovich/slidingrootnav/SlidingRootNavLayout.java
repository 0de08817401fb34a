// Stand-in for com.yarolegovich.slidingrootnav.SlidingRootNavLayout (SlidingRootNav library, not
// served): holds the menu under the content view; opening the menu slides the content aside (by the
// maximum drag distance, towards the side away from the gravity edge) and applies the root
// transformation, telling the drag listeners each step. With the menu open, a tap on the content
// closes it unless content clicks are allowed. Opening and closing go through openMenu/closeMenu
// (the toolbar toggle); finger dragging of the content is not part of the stand-in.
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.RootTransformation;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavLayout extends FrameLayout {

    private final List<DragListener> dragListeners = new ArrayList<>();
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private final Rect hitRect = new Rect();
    private RootTransformation rootTransformation;
    private View rootView;
    private SlideGravity gravity = SlideGravity.LEFT;
    private int maxDragDistance;
    private boolean contentClickableWhenMenuOpened = true;
    private boolean menuLocked;
    private float dragProgress;
    private ValueAnimator animator;

    public SlidingRootNavLayout(Context context) {
        super(context);
    }

    public void setRootTransformation(RootTransformation rootTransformation) {
        this.rootTransformation = rootTransformation;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setGravity(SlideGravity gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContentClickableWhenMenuOpened(boolean contentClickableWhenMenuOpened) {
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
    }

    public void setMenuLocked(boolean menuLocked) {
        this.menuLocked = menuLocked;
    }

    public boolean isMenuLocked() {
        return menuLocked;
    }

    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    public void addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
    }

    public SlidingRootNavLayout getLayout() {
        return this;
    }

    public boolean isMenuClosed() {
        return dragProgress == 0f;
    }

    public boolean isMenuOpened() {
        return dragProgress == 1f;
    }

    public void openMenu(boolean animated) {
        changeMenuVisibility(animated, 1f);
    }

    public void closeMenu(boolean animated) {
        changeMenuVisibility(animated, 0f);
    }

    public void changeMenuVisibility(boolean animated, float newOffset) {
        if (animator != null) {
            animator.cancel();
        }
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragStart();
        }
        if (!animated) {
            setDragProgress(newOffset);
            notifyDragEnd();
            return;
        }
        animator = ValueAnimator.ofFloat(dragProgress, newOffset);
        animator.addUpdateListener(a -> setDragProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyDragEnd();
            }
        });
        animator.start();
    }

    private void setDragProgress(float progress) {
        dragProgress = progress;
        rootView.setTranslationX(gravity.direction * maxDragDistance * progress);
        rootTransformation.transform(progress, rootView);
        for (DragListener listener : dragListeners) {
            listener.onDrag(progress);
        }
    }

    private void notifyDragEnd() {
        boolean opened = isMenuOpened();
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragEnd(opened);
        }
    }

    private boolean blocksContentTouch(MotionEvent event) {
        if (isMenuClosed() || contentClickableWhenMenuOpened || rootView == null) {
            return false;
        }
        rootView.getHitRect(hitRect);
        return hitRect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return blocksContentTouch(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blocksContentTouch(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeMenu(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
