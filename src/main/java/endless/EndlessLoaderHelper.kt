package endless

object EndlessLoaderHelper {

    /** An enabled loader reacts to scrolling again; a disabled one (false, or null: no request was sent) is paused. */
    @JvmStatic
    fun setEnabled(loader: EndlessLoader, enabled: Boolean?) {
        if (enabled == true) loader.resume() else loader.pause()
    }
}
