package endless

object EndlessLoaderHelper {

    /** An enabled loader reacts to scrolling again; a disabled one is paused. */
    @JvmStatic
    fun setEnabled(loader: EndlessLoader, enabled: Boolean) {
        if (enabled) loader.resume() else loader.pause()
    }
}
