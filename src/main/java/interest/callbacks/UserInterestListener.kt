package interest.callbacks

/**
 * Told when the user taps an interest chip to turn it on or off.
 */
interface UserInterestListener {
    fun activate(userInterestId: String)

    fun deactivate(userInterestId: String)
}
