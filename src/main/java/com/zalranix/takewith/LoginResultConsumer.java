package com.zalranix.takewith;

import io.reactivex.functions.Consumer;

/**
 * Result of the sign-in request of ProjectSetupViewModel (kind 4): the Resource goes to the view
 * model's error event, which the sign-in and sign-up screens observe (success sets the account up,
 * an error shows its message); a failed request is passed on as an error Resource with its message.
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
        this.viewModel.errorEvent.setValue(result instanceof Throwable
                ? new Resource(ResultStatus.ERROR, null, new PurchaseError(0, ((Throwable) result).getMessage())) : (Resource) result);
    }
}
