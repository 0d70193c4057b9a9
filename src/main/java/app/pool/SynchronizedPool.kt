/*
 * Runs SimplePool's acquire and release under one private lock, so the duplicate check and the
 * push or pop are atomic across threads.
 */
package app.pool

open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    private val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
