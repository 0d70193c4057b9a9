package listeners

/** The default handling of the listener callbacks that their hosts hand on to. */
object ListenerHelpers {

    /** A picked date reaches a host that keeps none of its own: nothing is stored. */
    @JvmStatic
    fun dispatchDateSet(listener: DateSetListener, year: Int, month: Int, day: Int) {}
}
