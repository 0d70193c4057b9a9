package app.imaging

/**
 * A list screen's view model that keeps the interest the user shows in each listed event
 * (eventInterests, by event id) and publishes its current state on updateState.
 */
interface FeatureSource {

    val eventInterests: MutableMap<String, Boolean>

    fun updateState()
}
