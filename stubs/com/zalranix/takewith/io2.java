// Stand-in for the Maps SDK's CameraUpdate under its R8 name io2 (not served here): b is the wrapped camera move handed to a map.
package com.zalranix.takewith;

public final class io2 {
    public final rc1 b;

    public io2(rc1 b) {
        this.b = b;
    }
}
