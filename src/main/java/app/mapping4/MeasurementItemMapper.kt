/*
 * Turns a post statistics transport object into a Measurement by copying its counts, and it never
 * returns a failure.
 */
package app.mapping4

import app.either.Either
import app.either.right
import app.failure.Failure
import app.insights.Measurement
import app.mapping3.Mapper2
import statistics.model.PostStatisticsDTO

class MeasurementItemMapper: Mapper2<PostStatisticsDTO, Measurement> {
    override fun map(input: PostStatisticsDTO): Either<Failure, Measurement> = mapMeasurement(input)

    fun mapMeasurement(item: PostStatisticsDTO): Either<Failure, Measurement> {
        // A missing engagement rate becomes 0.0, so a post without that figure reads as zero
        // rather than failing, and the comment, save and share counts move to fields with
        // different names.
        val record= Measurement(
            engagementRate = item.engagementRate ?: 0.0,
            engagements = item.engagements,
            impressions = item.impressions,
            impressionsRegisteredUsers = item.impressionsRegisteredUsers,
            reactions = item.reactions,
            uniqueImpressions = item.uniqueImpressions,
            uniqueImpressionsByFollowers = item.uniqueImpressionsByFollowers,
            uniqueImpressionsRegisteredUsers = item.uniqueImpressionsRegisteredUsers,
            commentCount = item.comments,
            saveCount = item.saves,
            shareCount = item.shares,
        )
        return right(record)
    }

}
