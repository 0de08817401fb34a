/*
 * Receives RxJava results for an AddTaskViewModel: type 0 stores an Integer count in pendingCount,
 * and any other type sets the received list as the value of subTasksData.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ResultConsumer2 implements Consumer {
    public final int type;
    public final AddTaskViewModel viewModel;

    /**
     * Both branches reject a null value through the Kotlin null check before storing anything.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(num, "count");
                this.viewModel.pendingCount = num;
                return;
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "result");
                this.viewModel.subTasksData.setValue(list);
                return;
        }
    }

    public ResultConsumer2(AddTaskViewModel addTaskViewModel, int type) {
        this.type = type;
        this.viewModel = addTaskViewModel;
    }
}
