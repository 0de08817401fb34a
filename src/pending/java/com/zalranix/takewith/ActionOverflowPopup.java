/*
 * Popup that ActionMenuPresenter shows in two modes, chosen by the constructor. Mode 1 shows a
 * whole MenuBuilder at the given anchor. Mode 0 shows a submenu and may move its anchor onto the
 * presenter's overflow button or menu view. Both modes copy the presenter's popup callback into
 * the popup, and on dismiss each clears the presenter field that points at it.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;

public final class ActionOverflowPopup extends MenuPopupBase {
    public final int mode;
    public final ActionMenuPresenter menuPresenter;

    public ActionOverflowPopup(ActionMenuPresenter presenter, Context context, MenuBuilder component, View anchorView) {
        super(context, component, anchorView, true, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 1;
        this.menuPresenter = presenter;
        this.dropDownGravity = 8388613;
        PopupCallback callback = presenter.popupCallback;
        this.presenterCallback = callback;
        MenuPopupView popup = this.popup;
        // The popup may be null at construction; the callback then stays only in
        // presenterCallback.
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public ActionOverflowPopup(ActionMenuPresenter presenter, Context context, SubMenuBuilder subMenu, View anchorView) {
        super(context, subMenu, anchorView, false, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 0;
        this.menuPresenter = presenter;
        // Only when bit 32 is clear in the submenu item's flags is the anchor replaced: by the
        // overflow button, or by the menu view when that button is null.
        if ((subMenu.item.flags & 32) != 32) {
            View anchor = presenter.overflowButton;
            this.anchorView = anchor != null ? anchor : (View) presenter.menuView;
        }
        PopupCallback callback = presenter.popupCallback;
        this.presenterCallback = callback;
        MenuPopupView popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void onDismiss() {
        // Mode 0 clears actionButtonPopup. Any other mode first closes the whole menu with true,
        // then clears overflowPopup. Both end in the base dismiss.
        switch (this.mode) {
            case 0:
                ActionMenuPresenter presenter = this.menuPresenter;
                presenter.actionButtonPopup = null;
                super.onDismiss();
                return;
            default:
                ActionMenuPresenter overflowPresenter = this.menuPresenter;
                MenuBuilder menu = overflowPresenter.menu;
                if (menu != null) {
                    menu.close(true);
                }
                overflowPresenter.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }
}
