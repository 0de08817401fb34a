/*
 * A pooled pair of float coordinates. obtain takes an instance from a shared pool of capacity 32
 * and sets x and y, and instantiate lets the pool create fresh instances.
 */
package com.zalranix.takewith;

public final class PooledPointF extends Poolable {
  public static final Pool instance = Pool.create(32, new PooledPointF());
  
  static {
    instance.fillRatio = 0.5F;
  }
  
  public float x = 0.0F;
  
  public float y = 0.0F;

  public PooledPointF() {}

  public PooledPointF(int i) {}
  
  public static PooledPointF obtain(float this_x, float this_y) {
    PooledPointF r = (PooledPointF)instance.acquire();
    r.x = this_x;
    r.y = this_y;
    return r;
  }

  @Override
  public final Poolable instantiate() {
    return new PooledPointF();
  }
}
