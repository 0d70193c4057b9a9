package app.coroutines2

internal class CloseableRegistry {

    @Volatile
    private var closed = false
    private val lock = Any()
    private val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()
    private val closeables: MutableSet<AutoCloseable> = mutableSetOf()

    // Failures while closing are rethrown as RuntimeException
    private fun closeQuietly(closeable: AutoCloseable?) {
        closeable?.let { try { it.close() } catch (e: Exception) { throw RuntimeException(e) } }
    }

    /**
     * Adds a new closeable under the given key. If the CloseableRegistry is already
     * closed, the closeable will be closed immediately.
     */
    fun addCloseable(key: String, closeable: AutoCloseable) {
        // Once the registry is closed, nothing more is stored and the new closeable is closed at
        // once.
        if (closed) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable: AutoCloseable?
        synchronized(lock) { oldCloseable = if (closed) closeable else keyedCloseables.put(key, closeable) }
        // Any closeable replaced under the same key is closed outside the lock.
        closeQuietly(oldCloseable)
    }

    /**
     * Closes all registered closeables and marks the CloseableRegistry as closed.
     */
    fun closeAll() {
        if (closed) {
            return
        }
        // Set before closing so that later addCloseable calls close their argument instead of
        // registering it.
        closed = true
        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeQuietly(closeable)
            }
            for (closeable in closeables) {
                closeQuietly(closeable)
            }
            closeables.clear()
        }
    }

    fun getCloseable(key: String): AutoCloseable? {
        synchronized(lock) { return keyedCloseables[key] }
    }
}
