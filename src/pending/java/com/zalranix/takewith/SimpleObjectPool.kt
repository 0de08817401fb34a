package com.zalranix.takewith

/**
 * A [ObjectPool] that reuses pooled instances. This class is not thread safe.
 */
open class SimpleObjectPool(maxPoolSize: Int) : ObjectPool {
    @JvmField
    var size = 0

    @JvmField
    val pool: Array<Any?>

    /**
     * Creates new [SimpleObjectPool] with a maximum pool size of 256.
     */
    constructor() : this(256)

    init {
        // A zero-capacity pool could never hold an instance, so it is rejected.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Pushes the [item] into the pool if there is room left.
     */
    fun returnToPool(item: PooledItem) {
        // Unlike release, this does not check for duplicates and quietly drops the item when the
        // pool is full.
        if (size < pool.size) {
            pool[size] = item
            size++
        }
    }

    /**
     * Throws if the same instance is already pooled, and returns false when the pool is full.
     */
    override fun release(instance: Any): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    /**
     * Hands back the most recently released instance first, or null when the pool is empty.
     */
    override fun acquire(): Any? {
        if (size > 0) {
            val ret = pool[size - 1] as Any
            pool[size - 1] = null
            size--
            return ret
        }
        return null
    }
}
