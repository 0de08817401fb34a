package com.zalranix.takewith;

import android.view.MenuItem;

import java.lang.reflect.Method;

/** A wrapper for a listener for menu item clicks. */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
  public final int mode;
  // Mode 0: the receiver of the reflected method; mode 1: the wrapped listener.
  public Object listener;
  // Mode 0: the reflected Method; mode 1: the menu item wrapper.
  public Object target;

  public static final Class[] PARAM_TYPES = new Class[] { MenuItem.class };

  /**
   * Mode 0 leaves listener and target unset. Both must be assigned before a click, or the cast or
   * invoke fails.
   */
  public MenuItemClickHandler() {
    this.mode = 0;
  }

  public MenuItemClickHandler(MenuItemWrapper wrapper, MenuItem.OnMenuItemClickListener listener) {
    this.mode = 1;
    this.target = wrapper;
    this.listener = listener;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (this.mode) {
      case 0: {
        Object receiver = this.listener;
        Method method = (Method) this.target;
        try {
          // Only a primitive boolean return becomes the result. Any other return type counts as
          // handled.
          if (method.getReturnType() == boolean.class) {
            return (Boolean) method.invoke(receiver, item);
          } else {
            method.invoke(receiver, item);
            return true;
          }
        } catch (Exception e) {
          // Reflection failures, including exceptions thrown by the invoked method, are rethrown
          // unchecked.
          throw new RuntimeException(e);
        }
      }
      default: {
        MenuItemWrapper wrapper = (MenuItemWrapper) this.target;
        // The wrapped listener receives the item as wrapped by the wrapper, not the raw item.
        return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(wrapper.wrap(item));
      }
    }
  }
}
