/*
 * An edit text that catches the back key before the input method does, hides the soft keyboard and
 * then calls an optional callback.
 */
package com.zalranix.takewith.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    internal var context: Context = context
    var onBackPressed: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // There is no action check, so this runs for both the down and up events of one back
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
            onBackPressed?.invoke()
        }
        // Returning false lets the key continue through normal dispatch.
        return false
    }

    /**
     * A later call replaces any earlier listener.
     */
    fun setBackPressedListener(onBackPressed: () -> Unit) {
        this.onBackPressed = onBackPressed
    }
}
