package app.history

/**
 * A Registry holder.
 */
public interface ProviderHolder {

    /**
     * Shared register for the current [DataSource].
     */
    companion object ProviderRegistry {
        /**
         * Must be assigned before first read, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var provider: DataSource
    }
}
