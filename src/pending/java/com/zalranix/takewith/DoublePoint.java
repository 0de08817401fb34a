/*
 * A mutable pair of x and y doubles that is reused through a shared static ObjectRecycler;
 * createInstance supplies new instances when the pool needs them.
 */
package com.zalranix.takewith;

public final class DoublePoint extends PooledObject {
    public static final ObjectRecycler POOL = ObjectRecycler.create(64, new DoublePoint());
    public double x = 0.0;
    public double y = 0.0;

    static {
        POOL.refillFraction = 0.5f;
    }

    @Override
    public final PooledObject createInstance() {
        return new DoublePoint();
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + this.x + ", y: " + this.y;
    }
}
