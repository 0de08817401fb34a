// Stand-in for an obfuscated Play services request oa3 (not served here): a parcelable sent to the service iy3.
package com.zalranix.takewith;

import android.os.Parcelable;

public abstract class oa3 implements Parcelable {
}
