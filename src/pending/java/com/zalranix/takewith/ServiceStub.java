package com.zalranix.takewith;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements BinderInterface {
    /**
     * This is zero, whereas Binder.FIRST_CALL_TRANSACTION is one.
     */
    public static final int FIRST_TRANSACTION = 0;
}
