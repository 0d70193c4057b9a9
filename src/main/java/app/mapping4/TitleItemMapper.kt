/*
 * Maps connection statistics to page metrics by copying only uniqueConnections and always returns
 * Right, so this mapping cannot fail.
 */
package app.mapping4

import app.either.Either
import app.either.right
import app.failure.Failure
import app.insights.PageMetrics
import app.mapping3.Mapper2
import statistics.model.RelatedCitiesConnectionStatisticsDTO

class TitleItemMapper : Mapper2<RelatedCitiesConnectionStatisticsDTO, PageMetrics> {
    override fun map(item: RelatedCitiesConnectionStatisticsDTO): Either<Failure, PageMetrics> {
        return PageMetrics(
            uniqueConnections = item.uniqueConnections
        ).right()
    }
}
