/*
 * Holds the settings that requestLocationCallback takes for continuous location updates.
 */
package location

data class LocationRequestParams(
    val interval: Long,
    val fastestInterval: Long,
    val priority: Int,
    val displacement: Float,
    val maxWaitTime: Long
)
