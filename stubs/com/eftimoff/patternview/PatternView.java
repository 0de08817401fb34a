// Stand-in for com.eftimoff.patternview.PatternView (patternview library, not served): a 3 x 3 grid
// of dots on which the user draws a pattern with a finger; when the finger lifts, the listener is
// told, and getPatternString() gives the drawn dots in order.
package com.eftimoff.patternview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PatternView extends View {

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternDetectedListener {
        void onPatternDetected();
    }

    private static final int SIZE = 3;

    private final ArrayList<Integer> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternDetectedListener listener;
    private float touchX;
    private float touchY;
    private boolean drawing;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternDetectedListener(OnPatternDetectedListener listener) {
        this.listener = listener;
    }

    /** The drawn dots in drawing order, each as its number 1 to 9 counted row by row. */
    public String getPatternString() {
        StringBuilder builder = new StringBuilder();
        for (int cell : pattern) {
            builder.append(cell + 1);
        }
        return builder.toString();
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    private float cellCenterX(int cell) {
        return getWidth() * (cell % SIZE * 2 + 1) / (2f * SIZE);
    }

    private float cellCenterY(int cell) {
        return getHeight() * (cell / SIZE * 2 + 1) / (2f * SIZE);
    }

    private void addCellAt(float x, float y) {
        int column = (int) (x * SIZE / getWidth());
        int row = (int) (y * SIZE / getHeight());
        if (column < 0 || column >= SIZE || row < 0 || row >= SIZE) {
            return;
        }
        int cell = row * SIZE + column;
        float dx = x - cellCenterX(cell);
        float dy = y - cellCenterY(cell);
        float hitRadius = Math.min(getWidth(), getHeight()) / (SIZE * 3f);
        // Only a cell under the finger is added, so a fast stroke from dot 1 to dot 3 skips dot 2,
        // which the library's view adds on the way.
        if (dx * dx + dy * dy <= hitRadius * hitRadius && !pattern.contains(cell)) {
            pattern.add(cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / (SIZE * 8f);
        // Animate is drawn just like Correct here; the library's view replays the pattern in that
        // mode.
        pathPaint.setColor(displayMode == DisplayMode.Wrong ? Color.RED : Color.DKGRAY);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1);
            int to = pattern.get(i);
            canvas.drawLine(cellCenterX(from), cellCenterY(from), cellCenterX(to), cellCenterY(to), pathPaint);
        }
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(cellCenterX(last), cellCenterY(last), touchX, touchY, pathPaint);
        }
        for (int cell = 0; cell < SIZE * SIZE; cell++) {
            canvas.drawCircle(cellCenterX(cell), cellCenterY(cell), radius, pattern.contains(cell) ? pathPaint : dotPaint);
        }
    }
}
