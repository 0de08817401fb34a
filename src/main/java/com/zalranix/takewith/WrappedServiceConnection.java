package com.zalranix.takewith;

import android.content.ServiceConnection;

/** A service connection that the connection tracker binds as it is, without tracking it. */
public abstract class WrappedServiceConnection implements ServiceConnection {
}
