package com.zalranix.takewith;

import io.reactivex.functions.Consumer;

/**
 * Result of the sign-in request of ProjectSetupViewModel (kind 4): a failure is reported through
 * the view model's error event.
 */
public final class LoginResultConsumer implements Consumer {
    public final ProjectSetupViewModel viewModel;
    public final int kind;

    public LoginResultConsumer(ProjectSetupViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        Resource resource = (Resource) result;
        if (resource.getStatus() != ResultStatus.SUCCESS) {
            this.viewModel.errorEvent.setValue(resource.getMessageOrEmpty());
        }
    }
}
