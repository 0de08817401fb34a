package com.zalranix.takewith;

/**
 * Pooled node with links to neighbouring items; pool holds up to 20 instances.
 */
public final class Segment2 {

	public ItemInfo next;

	public ItemInfo prev;

	public int limit;

	public static final SimpleObjectPool POOL = new SimpleObjectPool(20);

	/**
	 * Returns a pooled instance, or a new one when the pool is empty.
	 */
    public static Segment2 obtain() {
		Segment2 result = (Segment2) POOL.acquire();
		if (result == null) {
			return new Segment2();
		}
		return result;
	}

}
