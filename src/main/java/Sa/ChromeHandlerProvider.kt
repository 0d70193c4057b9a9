package Sa

/**
 * An adapter that hands its web views the listener for their fullscreen requests. Implementers
 * keep the listener under state, callback or get/setListener; fullscreenListener reads it.
 */
interface ChromeHandlerProvider {

    val state: FullscreenListener?
        get() = null

    var callback: FullscreenListener?
        get() = state
        set(value) {}

    fun getListener(): FullscreenListener? = callback

    fun setListener(listener: FullscreenListener) {
        callback = listener
    }

    val fullscreenListener: FullscreenListener?
        get() = getListener()
}
