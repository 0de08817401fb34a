// Stand-in for com.flask.colorpicker.slider.LightnessSlider (colorpicker library, not served): a bar
// from dark to the picked colour; a touch sets the lightness of the ColorPickerView that shares its
// parent.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;

public class LightnessSlider extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickerView colorPicker;

    public LightnessSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The picker is found by scanning the slider's siblings. In the library the two are linked
     * explicitly, through the slider's setColorPicker and the picker's setLightnessSlider.
     */
    private ColorPickerView colorPicker() {
        if (colorPicker == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ColorPickerView) {
                    colorPicker = (ColorPickerView) parent.getChildAt(i);
                }
            }
        }
        return colorPicker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorPickerView picker = colorPicker();
        float[] hsv = new float[3];
        Color.colorToHSV(picker != null ? picker.getSelectedColor() : Color.WHITE, hsv);
        hsv[2] = 1f;
        barPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        float x = (picker != null ? picker.getLightness() : 1f) * getWidth();
        canvas.drawRect(x - getHeight() / 4f, 0, x + getHeight() / 4f, getHeight(), handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ColorPickerView picker = colorPicker();
        if (picker != null) {
            picker.setLightness(Math.max(0f, Math.min(1f, event.getX() / getWidth())));
        }
        invalidate();
        return true;
    }
}
