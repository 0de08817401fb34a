/*
 * Adapts a no-argument action to a one-argument dialog callback. The dialog passed to invoke is
 * ignored, the action runs, and Unit is returned.
 */
package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Dialog button that runs an action (kind 3: delete a file of EditTaskActivity). */
public final class CallbackLambda implements Function1 {
    public final Function0 action;
    public final int kind;

    public CallbackLambda(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object dialog) {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
