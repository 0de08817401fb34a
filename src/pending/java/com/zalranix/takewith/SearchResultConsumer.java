/*
 * Consumer bound to a TaskInfoViewModel, with kind choosing its role. Kind 0 takes an error and
 * posts null to lastResult; any other kind posts the received list to searchResults.
 */
package com.zalranix.takewith;

import java.util.List;

public final class SearchResultConsumer implements Consumer {
    public final int kind;
    public final TaskInfoViewModel viewModel;

    public SearchResultConsumer(TaskInfoViewModel taskInfoViewModel, int kind) {
        this.kind = kind;
        this.viewModel = taskInfoViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) obj;
                Intrinsics.checkParameterNotNull(error, "it");
                // postValue passes the value to the main thread, so accept may be called from any
                // thread.
                this.viewModel.lastResult.postValue(null);
                return;
            default:
                List list = (List) obj;
                Intrinsics.checkParameterNotNull(list, "result");
                this.viewModel.searchResults.postValue(list);
                return;
        }
    }
}
