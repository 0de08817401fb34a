/*
 * Routes an RxJava result to the view model it was made for, chosen by kind. Kind 7 stores the
 * server's upgraded user when the check succeeded, and kind 15 hands the category on to
 * DispatchUpdatesListener. Every other kind, 0 included, does nothing.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.User;

import io.reactivex.functions.Consumer;

/**
 * Result handed to a view model: 0 TaskInfoViewModel's pending work is done (nothing to keep),
 * 7 UpgradeViewModel's purchase was checked by the server, 15 CategoryUsersViewModel's category was
 * loaded (then its owner and members load).
 */
public final class ViewModelAction implements Consumer {
    public final Object viewModel;
    public final int kind;

    public ViewModelAction(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 7: {
                // A verified purchase makes the stored user the upgraded one the server sent.
                UpgradeViewModel upgradeViewModel = (UpgradeViewModel) this.viewModel;
                Resource resource = (Resource) value;
                // Only SUCCESS carries user data worth saving; other statuses leave the stored
                // user as it was.
                if (resource.getStatus() == ResultStatus.SUCCESS) {
                    upgradeViewModel.preferenceManager.saveCurrentUser((User) resource.getData());
                }
                // This runs whatever the status, so a failed check also sets the connection state
                // back to CONNECTED.
                upgradeViewModel.connectionState.setValue(ConnectionState.CONNECTED);
                break;
            }
            case 15: {
                // The category, its owner and its members (DispatchUpdatesListener kind 15 loads them).
                new DispatchUpdatesListener(this.viewModel, 15).accept(value);
                break;
            }
            default:
                break;
        }
    }
}
