/*
 * Builds a prompt view over an Activity and runs its lifecycle through one int state shared by
 * every method. The constructor wires up the view, accessibility, listeners and the visible-frame
 * top. updateLayout places the title and subtitle text around the target and computes the circle
 * that encloses them. onDrag forwards pointer movement to the layout parts. animateDismiss and
 * animateCancel fade the view out and mark it dismissing. cleanUp stops the animators, detaches
 * the view and its layout listener, and reports a final state. setState fires the options' dismiss
 * callback for states 3 and 6.
 */
package com.zalranix.takewith;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import kotlin.jvm.functions.Function0;

public final class TargetPromptPresenter {
    public static final int STATE_DEFAULT = 0;
    public ValueAnimator dismissAnimator;
    public ValueAnimator pulseAnimator;
    public ValueAnimator exitAnimator;
    public float revealProgress;
    /**
     * Values seen here: 0 (STATE_DEFAULT), 5 after animateDismiss, 7 after animateCancel, and 3 or
     * 6 as final states that trigger the dismiss callback.
     */
    public int state;
    /**
     * Posted on the prompt view. It is removed before each fade so an auto-dismiss cannot fire in
     * the middle of one.
     */
    public final DismissRunnable autoDismissRunnable = new DismissRunnable(this, 14);
    public final PromptView promptView;
    /**
     * The top of the window's visible frame, read once at construction. updateLayout adds it to
     * the clip rect when the clip view's global offset y is 0.
     */
    public final float statusBarOffset;
    public final GlobalLayoutListener layoutListener;

    public TargetPromptPresenter(PromptOptions promptOptions) {
        PromptContext context = promptOptions.context;
        // context.target must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context.target;
        PromptView promptView = new PromptView(activity);
        promptView.boundsRect = new Rect();
        promptView.setId(R.id.material_target_prompt_view);
        promptView.setFocusableInTouchMode(true);
        promptView.requestFocus();
        promptView.setAccessibilityDelegate(new ViewAccessibilityDelegate(promptView, 1));

        promptView.accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The click listener is attached only if accessibility is enabled when the prompt is
        // built. Turning accessibility on later does not add it.
        if (promptView.accessibilityManager.isEnabled()) {
            promptView.setClickable(true);
            promptView.setOnClickListener(new ViewClickListener(promptView, 6));
        }
        this.promptView = promptView;
        // The back-references are set before the listener, so callbacks from the view can reach
        // this presenter and its options.
        this.promptView.presenter = this;
        this.promptView.options = promptOptions;
        this.promptView.setContentDescription(promptOptions.getDescription());
        this.promptView.listener = new ErrorHandler(this, 14);

        Rect rect = new Rect();
        ViewGroup decorViewGroup = context.getDecorViewGroup();
        decorViewGroup.getWindowVisibleDisplayFrame(rect);

        PromptOptions promptOptions2 = this.promptView.options;
        promptOptions2.getClass();

        this.statusBarOffset = rect.top;
        this.layoutListener = new GlobalLayoutListener(this);
    }

    /**
     * The state is stored first, so the callback sees the new value. The callback runs only when a
     * dismissCallback exists and the state is 3 or 6. For example, setState(5) just records 5.
     */
    public final void setState(int state) {
        this.state = state;
        PromptView promptView = this.promptView;

        CallbackHolder dismissCallback = promptView.options.dismissCallback;
        if (dismissCallback != null) {
            // The cast assumes the holder wraps an Function0. Any other type throws
            // ClassCastException.
            Function0 actionCallback = (Function0) dismissCallback.callback;

            if (state == 3 || state == 6) {
                actionCallback.invoke();
            }
        }
        PromptOptions promptOptions = promptView.options;
        promptOptions.getClass();
    }

    /**
     * Only the dismiss animator loses all its listeners, so its end listener does not run when it
     * is cancelled. The exit and pulse animators lose only their update listeners. Each field is
     * nulled so later null checks treat it as gone.
     */
    public final void cancelAnimators() {
        if (dismissAnimator != null) {
            dismissAnimator.removeAllUpdateListeners();
            dismissAnimator.removeAllListeners();
            dismissAnimator.cancel();
            dismissAnimator = null;
        }
        if (exitAnimator != null) {
            exitAnimator.removeAllUpdateListeners();
            exitAnimator.cancel();
            exitAnimator = null;
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    /**
     * The layout listener is removed through the parent's observer before removeView, because
     * getParent returns null afterwards. The final state is reported only when a fade was in
     * progress. For example, if the state is 5, cleanUp(6) calls setState(6) and fires the
     * callback; from state 2 the state stays 2.
     */
    public final void cleanUp(int state) {
        cancelAnimators();
        View view = this.promptView;
        if ((ViewGroup) view.getParent() != null) {
            ViewTreeObserver viewTreeObserver = ((ViewGroup) view.getParent()).getViewTreeObserver();
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException, hence the check.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        if (isDismissing()) {
            setState(state);
        }
    }

    /**
     * The call is ignored in states 0, 4 and 6, and while a fade is already running. State 5 is
     * set before start, so isDismissing is already true during the 225 ms fade and repeated calls
     * do nothing.
     */
    public final void animateDismiss() {
        if (this.state != STATE_DEFAULT && !isDismissing()) {
            int i = this.state;
            if (i != 6 && i != 4) {
                PromptView promptView = this.promptView;
                promptView.removeCallbacks(this.autoDismissRunnable);
                cancelAnimators();
                this.dismissAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                dismissAnimator.setDuration(225L);
                dismissAnimator.setInterpolator(promptView.options.interpolator);
                dismissAnimator.addUpdateListener(new FadeUpdateListener(this, 3));
                dismissAnimator.addListener(new FadeListener(this, 1));
                setState(5);
                dismissAnimator.start();
            }
        }
    }

    /**
     * Same guard and 225 ms fade as animateDismiss, but it sets state 7 and attaches listeners
     * built with different kind values.
     */
    public final void animateCancel() {
        if (this.state != STATE_DEFAULT && !isDismissing()) {
            int i = this.state;
            if (i != 6 && i != 4) {
                PromptView promptView = this.promptView;
                promptView.removeCallbacks(this.autoDismissRunnable);
                cancelAnimators();
                this.dismissAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                dismissAnimator.setDuration(225L);
                dismissAnimator.setInterpolator(promptView.options.interpolator);
                dismissAnimator.addUpdateListener(new FadeUpdateListener(this, 2));
                dismissAnimator.addListener(new FadeListener(this, 0));
                setState(7);
                dismissAnimator.start();
            }
        }
    }

    public final boolean isDismissing() {
        int i = this.state;
        return i == 5 || i == 7;
    }

    /**
     * Does nothing once the view is detached. Otherwise it hands the point to the text layout, the
     * target and the circle position, in that order, then requests a redraw.
     */
    public final void onDrag(float x, float y) {
        PromptView promptView = this.promptView;
        if (promptView.getParent() == null) {
            return;
        }
        PromptOptions promptOptions = promptView.options;
        promptOptions.textLayout.measure(promptOptions, x, y);
        promptView.getClass();

        PromptOptions promptOptions2 = promptView.options;

        promptOptions2.target.onDrag(promptOptions2, x, y);
        PromptOptions promptOptions3 = promptView.options;

        promptOptions3.circlePosition.onDrag(promptOptions3, x, y);
        promptView.invalidate();
    }

    /**
     * Recomputes the clip rect, the target location, the text position and size, the enclosing
     * circle and the scroll offsets, in that order. Each step reads results the previous ones
     * stored in the options.
     */
    public final void updateLayout() {
        PromptView promptView = this.promptView;
        PromptOptions promptOptions = promptView.options;
        promptView.targetView = promptOptions.targetView;
        Rect rect = promptView.boundsRect;
        View view = promptOptions.clipView;
        if (view != null) {
            promptView.useTargetView = true;
            rect.set(0, 0, 0, 0);
            Point point = new Point();
            view.getGlobalVisibleRect(rect, point);
            // A zero y offset is taken to mean the clip view starts at the window top, so its top
            // is pushed down by statusBarOffset.
            if (point.y == 0) {
                rect.top = (int) (rect.top + this.statusBarOffset);
            }
        } else {
            ViewGroup decorViewGroup = promptOptions.context.getDecorViewGroup();
            Point globalOffset = new Point();
            decorViewGroup.getGlobalVisibleRect(rect, globalOffset);
            promptView.useTargetView = false;
        }
        PromptOptions promptOptions2 = promptView.options;
        View targetView = promptOptions2.targetView;
        if (targetView == null) {
            // A target view is required to place the prompt.
            throw null;
        }
        int[] promptLocation = new int[2];
        promptView.getLocationInWindow(promptLocation);
        PromptOptions promptOptions3 = promptView.options;
        // The target computes its bounds from the target view and the prompt's window location.
        // Those bounds are read back through getBounds below.
        promptOptions3.target.updateLocation(promptOptions3, targetView, promptLocation);

        PromptOptions promptOptions4 = promptView.options;
        PromptTextLayout promptTextLayout = promptOptions4.textLayout;
        boolean useBounds = promptView.useTargetView;
        promptTextLayout.hasBounds = useBounds;
        promptTextLayout.boundsRect = rect;
        String primaryText = promptOptions4.primaryText;
        PromptContext promptContext = promptOptions4.context;
        // A paint and a text layout are built only for non-null text, so a prompt may have a
        // title, a subtitle, both or neither.
        if (primaryText != null) {
            promptTextLayout.titlePaint = new TextPaint();
            promptTextLayout.titlePaint.setColor(promptOptions4.primaryColor);
            promptTextLayout.titlePaint.setAlpha(Color.alpha(promptOptions4.primaryColor));
            promptTextLayout.titlePaint.setAntiAlias(true);
            promptTextLayout.titlePaint.setTextSize(promptOptions4.primaryTextSize);
            CursorUtils.applyStyle(promptTextLayout.titlePaint, promptOptions4.primaryTypeface, promptOptions4.primaryTypefaceStyle);
            promptTextLayout.titleText = CursorUtils.buildTextLayout(promptOptions4.primaryFontFamily, ((Activity) promptContext.target).getResources(), primaryText);
        }
        String secondaryText = promptOptions4.secondaryText;
        if (secondaryText != null) {
            promptTextLayout.subtitlePaint = new TextPaint();
            promptTextLayout.subtitlePaint.setColor(promptOptions4.secondaryColor);
            promptTextLayout.subtitlePaint.setAlpha(Color.alpha(promptOptions4.secondaryColor));
            promptTextLayout.subtitlePaint.setAntiAlias(true);
            promptTextLayout.subtitlePaint.setTextSize(promptOptions4.secondaryTextSize);
            CursorUtils.applyStyle(promptTextLayout.subtitlePaint, promptOptions4.secondaryTypeface, promptOptions4.secondaryTypefaceStyle);
            promptTextLayout.subtitleText = CursorUtils.buildTextLayout(promptOptions4.secondaryFontFamily, ((Activity) promptContext.target).getResources(), secondaryText);
        }
        RectF bounds = promptOptions4.target.getBounds();
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        // Text goes above the target when the target's centre lies below the rect's centre.
        // targetOnRight compares the horizontal centres the same way.
        boolean textAbove = centerY > rect.centerY();
        boolean targetOnRight = centerX > rect.centerX();
        float maxWidth = promptOptions4.maxWidth;
        int decorWidth = promptContext.getDecorViewGroup().getWidth();
        float sidePadding = promptOptions4.sidePadding;
        // The width is clamped between 80 and maxWidth, after side padding on both edges. For
        // example, with maxWidth 600, a 1080-wide rect and padding 40, min(600, 1000) gives 600.
        // With a 100-wide rect, min(600, 20) gives 20, which is raised to 80.
        float textMaxWidth = Math.max(80.0f, Math.min(maxWidth, (useBounds ? rect.right - rect.left : decorWidth) - sidePadding * 2.0f));
        promptTextLayout.createLayouts(promptOptions4, textMaxWidth, 1.0f);

        Layout titleLayout = promptTextLayout.titleLayout;
        float width = 0.0f;
        // The text's real width is its widest line, not the layout width.
        if (titleLayout != null) {
            int lineCount = titleLayout.getLineCount();
            for (int i = 0; i < lineCount; i++) {
                width = Math.max(width, titleLayout.getLineWidth(i));
            }
        }

        float width_2 = 0.0f;
        Layout subtitleLayout = promptTextLayout.subtitleLayout;
        if (subtitleLayout != null) {
            int lineCount_2 = subtitleLayout.getLineCount();
            for (int i = 0; i < lineCount_2; i++) {
                width_2 = Math.max(width_2, subtitleLayout.getLineWidth(i));
            }
        }

        float aspectWidth = Math.max(width, width_2);
        float verticalGap = promptOptions4.verticalGap;
        float edgePadding = promptOptions4.sidePadding;
        Activity activity = (Activity) promptContext.target;
        // 88 dp converted to pixels; at density 2.0 this is 176 px.
        int textLayoutPadding = (int) (activity.getResources().getDisplayMetrics().density * 88.0f);
        int targetX = (int) centerX;
        int targetY = (int) centerY;

        // When the target centre lies within 88 dp of any rect edge, the text hugs the screen edge
        // on the target's side. Otherwise it is placed next to the target and clamped. For
        // example, with density 2, a rect left of 0 and a target x of 100, 100 <= 176 takes the
        // edge branch.
        if (targetX <= rect.left + textLayoutPadding || targetX >= rect.right - textLayoutPadding || targetY <= rect.top + textLayoutPadding || targetY >= rect.bottom - textLayoutPadding) {
            if (targetOnRight) {
                // Without a clip view, the decor view's right or left edge is used instead of the
                // rect.
                promptTextLayout.drawX = (useBounds ? rect.right : promptContext.getDecorViewGroup().getRight()) - edgePadding - aspectWidth;
            } else {
                promptTextLayout.drawX = (useBounds ? rect.left : promptContext.getDecorViewGroup().getLeft()) + edgePadding;
            }
        } else {
            promptTextLayout.drawX = rect.left;
            // The text starts padding to the left of the target centre, shifted by verticalGap.
            // For example, centre 500, padding 300 and gap 20 on the right side give 220. It is
            // then kept within edgePadding of both rect edges. If both clamps apply, the right one
            // runs last and wins.
            float padding = Math.min(aspectWidth, textMaxWidth);
            if (targetOnRight) {
                promptTextLayout.drawX = (centerX - padding) + verticalGap;
            } else {
                promptTextLayout.drawX = (centerX - padding) - verticalGap;
            }
            if (promptTextLayout.drawX < rect.left + edgePadding) {
                promptTextLayout.drawX = rect.left + edgePadding;
            }
            if (promptTextLayout.drawX + padding > rect.right - edgePadding) {
                promptTextLayout.drawX = (rect.right - edgePadding) - padding;
            }
        }
        // Above the target, textTop starts at the target top minus the gap and moves up by the
        // title height. The subtitle height and spacing are subtracted further down.
        if (textAbove) {
            promptTextLayout.textTop = bounds.top - verticalGap;
            Layout aboveTitleLayout = promptTextLayout.titleLayout;
            if (aboveTitleLayout != null) {
                promptTextLayout.textTop -= aboveTitleLayout.getHeight();
            }
        } else {
            promptTextLayout.textTop = bounds.bottom + verticalGap;
        }
        float textHeight = 0;
        Layout heightTitleLayout = promptTextLayout.titleLayout;
        if (heightTitleLayout != null) {
            textHeight = heightTitleLayout.getHeight();
        }
        Layout heightSubtitleLayout = promptTextLayout.subtitleLayout;
        if (heightSubtitleLayout != null) {
            float subtitleHeight = heightSubtitleLayout.getHeight();
            if (textAbove) {
                promptTextLayout.textTop -= subtitleHeight;
                if (promptTextLayout.titleLayout != null) {
                    promptTextLayout.textTop -= promptOptions4.textSpacing;
                }
            }
            // The subtitle is drawn lineOffset below the title. For example, title 60, subtitle
            // 40, spacing 10, text above, target top 500 and gap 20 give textTop 370, lineOffset
            // 70 and textHeight 110. The text therefore ends at 480, exactly one gap above the
            // target.
            if (promptTextLayout.titleLayout != null) {
                promptTextLayout.lineOffset = textHeight + promptOptions4.textSpacing;
            }
            textHeight = subtitleHeight + promptTextLayout.lineOffset;
        }

        promptTextLayout.spacing = promptTextLayout.drawX;
        promptTextLayout.textWidth = 0.0f;
        promptTextLayout.offset = 0.0f;
        // Unused horizontal room; a right-to-left layout is shifted by this much so its text sits
        // right-aligned within textMaxWidth.
        float rtlOffset = textMaxWidth - aspectWidth;
        Resources resources = activity.getResources();
        if (CursorUtils.isRtl(promptTextLayout.titleLayout, resources)) {
            promptTextLayout.textWidth = rtlOffset;
        }
        if (CursorUtils.isRtl(promptTextLayout.subtitleLayout, activity.getResources())) {
            promptTextLayout.offset = rtlOffset;
        }
        RectF textBounds = promptTextLayout.bounds;
        textBounds.left = promptTextLayout.drawX;
        textBounds.top = promptTextLayout.textTop;
        textBounds.right = textBounds.left + aspectWidth;
        textBounds.bottom = textBounds.top + textHeight;
        PromptOptions promptOptions5 = promptView.options;
        PromptCirclePosition promptCirclePosition = promptOptions5.circlePosition;
        PointF center = promptCirclePosition.center;
        PromptTextLayout promptTextLayout2 = promptOptions5.textLayout;

        RectF bounds3 = promptOptions5.target.getBounds();
        float centerX2 = bounds3.centerX();
        float centerY2 = bounds3.centerY();
        float verticalGap2 = promptOptions5.verticalGap;

        RectF bounds4 = promptTextLayout2.bounds;
        float circlePadding = promptOptions5.sidePadding;
        RectF insetRect = new RectF(rect);
        PromptContext promptContext2 = promptOptions5.context;
        Activity activity2 = (Activity) promptContext2.target;
        // The same 88 dp margin as above, now shrinking the rect from every side.
        float edgeInset = activity2.getResources().getDisplayMetrics().density * 88.0f;
        insetRect.inset(edgeInset, edgeInset);
        // The target centre lies outside the inset rect on both axes, meaning it sits in a corner
        // region. There the circle is centred on the target. Its radius is the hypotenuse of the
        // farther text edge plus padding and of the text height plus half the target height plus
        // the gap. For example, 300 and 400 give a radius of 500.
        if (!(centerX2 > insetRect.left && centerX2 < insetRect.right || centerY2 > insetRect.top && centerY2 < insetRect.bottom)) {
            center.set(centerX2, centerY2);
            float horizontal = Math.max(Math.abs(bounds4.right - centerX2), Math.abs(bounds4.left - centerX2)) + circlePadding;
            float halfTargetHeight = bounds3.height() / 2.0f + verticalGap2;
            float vertical = bounds4.height() + halfTargetHeight;
            double horizontalSquared = Math.pow(horizontal, 2.0d);
            promptCirclePosition.radius = (float) Math.sqrt(Math.pow(vertical, 2.0d) + horizontalSquared);
        } else {
            float width3 = bounds4.width();
            // Maps the target's horizontal position across the text to an angle from 0 to 90
            // degrees. For example, a width of 400 with the target 200 past the left edge gives
            // (200 + 200) / 400 * 90 = 90. This becomes 180 - 90 = 90 when the text is above the
            // target, or 270 when it is below.
            float intersectionAngle = 100.0f / width3 * (width3 / 2.0f + (centerX2 - bounds4.left)) / 100.0f * 90.0f;
            if (bounds4.top < bounds3.top) {
                intersectionAngle = 180.0f - intersectionAngle;
            } else {
                intersectionAngle = 180.0f + intersectionAngle;
            }
            PromptTarget promptTarget = promptOptions5.target;

            PointF pointOnCircle = promptTarget.pointOnCircle(intersectionAngle, verticalGap2);
            float pointX = pointOnCircle.x;
            float pointY = pointOnCircle.y;
            // Circle points: a point on the target circle one gap out, plus the text's left and
            // right corners on the edge nearest the target. Each corner is widened by padding. The
            // right corner is pushed past the target if the target reaches further right.
            float leftX = bounds4.left - circlePadding;
            float edgeY = bounds4.top;
            if (!(edgeY < bounds3.top)) {
                edgeY = bounds4.bottom;
            }
            float rightX = bounds4.right + circlePadding;
            float targetRight = bounds3.right;
            if (targetRight > rightX) {
                rightX = targetRight + verticalGap2;
            }
            // Centre of the circle through the point on the target circle and both text corners.
            double leftSquared = Math.pow(leftX, 2.0d);
            double edgeYDouble = edgeY;
            double leftCornerSquared = Math.pow(edgeYDouble, 2.0d) + leftSquared;
            double pointXSquared = Math.pow(pointX, 2.0d);
            double pointTerm = (Math.pow(pointY, 2.0d) + pointXSquared - leftCornerSquared) / 2.0d;
            double rightTerm = (leftCornerSquared - Math.pow(rightX, 2.0d) - Math.pow(edgeYDouble, 2.0d)) / 2.0d;
            float deltaX1 = pointX - leftX;
            float deltaY1 = edgeY - edgeY;
            float deltaX2 = leftX - rightX;
            float deltaY2 = pointY - edgeY;
            double inverseDeterminant = 1.0d / ((deltaX1 * deltaY1) - (deltaX2 * deltaY2));
            center.set((float) ((deltaY1 * pointTerm - deltaY2 * rightTerm) * inverseDeterminant), (float) ((rightTerm * deltaX1 - pointTerm * deltaX2) * inverseDeterminant));
            double dxSquared = Math.pow(leftX - center.x, 2.0d);
            // The radius is the distance from the computed centre to the left text corner.
            promptCirclePosition.radius = (float) Math.sqrt(Math.pow(edgeY - center.y, 2.0d) + dxSquared);
        }
        PointF position = promptCirclePosition.position;
        position.set(center);

        if (promptView.targetView != null) {
            int[] promptWindowLocation = new int[2];
            promptView.getLocationInWindow(promptWindowLocation);
            int[] targetWindowLocation = new int[2];
            promptView.targetView.getLocationInWindow(targetWindowLocation);
            // The offset is the target's window position relative to the prompt, minus the
            // target's own scroll. For example, a target at x 300, the prompt at 0 and scrollX 50
            // give 250.
            promptView.scrollOffsetX = (targetWindowLocation[0] - promptWindowLocation[0]) - promptView.targetView.getScrollX();
            promptView.scrollOffsetY = (targetWindowLocation[1] - promptWindowLocation[1]) - promptView.targetView.getScrollY();
        }
    }
}
