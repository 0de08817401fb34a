// Stand-in for Play services' BaseGmsClient under its R8 name fm (not served here): a client connected to a Google Play service.
package com.zalranix.takewith;

import android.os.IInterface;

public abstract class fm {
    /** The service interface of the connection. */
    public abstract IInterface getService();
}
