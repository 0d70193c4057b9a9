package interest.callbacks

/**
 * An adapter whose interest chips report their taps to a listener.
 */
interface UserInterestSource {
    fun currentListener(): UserInterestListener?
}
