/*
 * Names the page, by id, whose insights Navigator.loadCity loads.
 */
package app.analytics2

data class CityStatisticsQuery(
    val pageId: String
)
