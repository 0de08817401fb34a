// Stand-in for com.flask.colorpicker.OnColorChangedListener (colorpicker library, not served): told
// each colour the user picks.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
