package com.zalranix.takewith;

import android.view.View;

/**
 * Receives the clicks of a binding's views, by the id of the callback that saw the click.
 */
public interface ClickHandler {
    void onClick(View view, int id);
}
