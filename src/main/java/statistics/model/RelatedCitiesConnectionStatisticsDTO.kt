/*
 * Serializable holder for one statistic, the number of unique connections, carried as a Double
 * rather than a whole count.
 */
package statistics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.evtevan.v2.features.statistics.data.model.RelatedCitiesConnectionStatisticsDTO")
@Serializable
data class RelatedCitiesConnectionStatisticsDTO(
    val uniqueConnections: Double,
)
