/*
 * Runs acquire and release under one lock object; recycle is inherited unwrapped.
 */
package pool

class SynchronizedObjectPool(capacity: Int) : ObjectPool(capacity) {

    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
