/*
 * Serializes acquire and release on one lock object per pool, so a pool can be shared between
 * threads.
 */
package app.request

class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    val lock = Any()
    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
