package postfilter

import cityselection.CitySelection

/**
 * The home feed's header: the selected city, whether the header is expanded, and whether city
 * labels show on the posts (only when the user follows more than one city).
 */
data class FeedHeader(
    val city: CitySelection.Option,
    val headerExpanded: Boolean,
    val showLabels: Boolean,
)
