package endless

object EndlessLoaderHelper {

    /**
     * An enabled loader reacts to scrolling again; a disabled one is paused. Null (the view model sent no request,
     * its query names no next page) pauses it too.
     */
    @JvmStatic
    fun setEnabled(loader: EndlessLoader, enabled: Boolean?) {
        if (enabled == true) loader.resume() else loader.pause()
    }
}
