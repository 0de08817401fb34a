/*
 * Paints the prompt from its options on each frame; other code fills the public fields, and onDraw
 * reads only options, useTargetView and boundsRect.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/**
 * The full-window view a tap target prompt draws on: the background circle, the target's shape and
 * the texts, clipped to boundsRect when useTargetView is set. scrollOffsetX and scrollOffsetY are
 * the target view's offset from this view.
 */
public class PromptView extends View {
    public TargetPromptPresenter presenter;
    public PromptOptions options;
    public Object listener;
    public AccessibilityManager accessibilityManager;
    public Rect boundsRect;
    public View targetView;
    public boolean useTargetView;
    public float scrollOffsetX;
    public float scrollOffsetY;

    public PromptView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until options is set, the view draws nothing.
        if (options == null) {
            return;
        }
        canvas.save();
        // Clipping needs both the flag and a rect; save and restore undo the clip, so it never
        // outlasts this frame.
        if (useTargetView && boundsRect != null) {
            canvas.clipRect(boundsRect);
        }
        // The drawing order sets the stacking: the backdrop circle first, then the target shape,
        // then the texts on top.
        options.circlePosition.draw(canvas);
        if (options.target != null) {
            options.target.draw(canvas);
        }
        options.textLayout.draw(canvas);
        canvas.restore();
    }
}
