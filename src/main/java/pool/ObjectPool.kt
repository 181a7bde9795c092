/*
 * Fixed-capacity stack pool: release pushes an instance after an identity check, acquire pops the
 * most recent one, and a full pool drops what it is given.
 */
package pool

import pooling.PooledItem

open class ObjectPool : Pool {
    val pool: Array<Any?>
    var size: Int = 0
    constructor() : this(256)
    constructor(capacity: Int) {
        if (capacity <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(capacity)
    }

    /**
     * Unlike release, this stores without the duplicate check and ignores the item when full.
     */
    fun recycle(instance: PooledItem?) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    override fun acquire(): Any? {
        return if (size > 0) {
            val last = size - 1
            (pool[last] as Any).also {
                pool[last] = null
                size--
            }
        } else null
    }

    override fun release(instance: Any): Boolean {
        // Checks by identity, so equal but distinct objects can both be held.
        val isInPool = pool.any { it === instance }
        if (isInPool) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }
}
