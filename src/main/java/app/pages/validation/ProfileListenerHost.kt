package app.pages.validation

/**
 * A screen or adapter that hands its profile rows the listener their picks go to. An adapter
 * holds it as [callback]; a screen may return it from getSelectProfileListener instead.
 */
interface ProfileListenerHost {

    val callback: SelectProfileListener?
        get() = null

    fun getSelectProfileListener(): SelectProfileListener? = callback
}
