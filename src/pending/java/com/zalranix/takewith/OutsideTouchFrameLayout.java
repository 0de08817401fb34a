/*
 * Frame layout for a panel window. It gives the owning dialog the first chance at key events. A
 * press that lands outside the view's bounds closes the panel.
 */
package com.zalranix.takewith;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class OutsideTouchFrameLayout extends ContentFrameLayout {
   public final BackCallbackListener dialog;

   public OutsideTouchFrameLayout(BackCallbackListener dialog, ThemedContext context) {
      super(context, null);
      this.dialog = dialog;
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      boolean handled;
      if (!this.dialog.handleKeyEvent(event) && !super.dispatchKeyEvent(event)) {
         handled = false;
      } else {
         handled = true;
      }

      return handled;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      // Action 0 is ACTION_DOWN, so only the first touch of a gesture is tested.
      if (event.getAction() == 0) {
         // There is a 5-pixel margin that still counts as inside. For example, with width 100, an
         // x of 104 passes through and an x of 106 closes the panel.
         int x = (int) event.getX();
         int y = (int) event.getY();
         // A touch outside the bounds closes the panel
         if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
            BackCallbackListener listener = this.dialog;
            // Closes the state for feature 0 and returns true, so child views never receive this
            // press.
            listener.closePanel(listener.getPanelState(0), true);
            return true;
         }
      }

      return super.onInterceptTouchEvent(event);
   }

   @Override
   public final void setBackgroundResource(int resid) {
      // The drawable is loaded through ResourceCompat for this view's context and set directly.
      setBackgroundDrawable(ResourceCompat.getDrawable(this.getContext(), resid));
   }
}
