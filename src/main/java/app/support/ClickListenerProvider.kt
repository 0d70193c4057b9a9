package app.support

/**
 * An adapter that hands its items the listener for their clicks.
 */
interface ClickListenerProvider {

    fun getListener(): ItemClickListener?
}
