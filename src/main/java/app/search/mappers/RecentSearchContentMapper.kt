package app.search.mappers

import app.either.Either
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import com.evtevan.v2.features.search.domain.model.RecentSearchType
import app.feed3.SearchTarget
import search.model.RecentSearchContent

class RecentSearchContentMapper constructor(
        private val objectMapper: ObjectContentMapper,
        private val textMapper: TextContentMapper
) : Mapper<RecentSearchContent, SearchTarget> {

    /**
     * Picks the sub-mapper by content kind. Text content always maps to Right.
     */
    override fun toDomain(item: RecentSearchContent): Either<Failure, SearchTarget> = when (item) {

        is RecentSearchContent.TextContent -> textMapper.toDomain(item)

        is RecentSearchContent.ObjectContent -> objectMapper.toDomain(item)

    }

    /**
     * The reverse direction also dispatches by subtype and never adds a failure of its own.
     */
    override fun toData(item: SearchTarget): Either<Failure, RecentSearchContent> = when (item) {

        is SearchTarget.TextTarget -> textMapper.toData(item)

        is SearchTarget.ObjectTarget -> objectMapper.toData(item)

    }

    class TextContentMapper : Mapper<RecentSearchContent.TextContent, SearchTarget.TextTarget> {

        override fun toDomain(item: RecentSearchContent.TextContent): Either<Failure, SearchTarget.TextTarget> {
            return SearchTarget.TextTarget(
                    query = item.query
            ).right()
        }

        override fun toData(item: SearchTarget.TextTarget): Either<Failure, RecentSearchContent.TextContent> {
            return RecentSearchContent.TextContent(item.query).right()
        }

    }

    class ObjectContentMapper : Mapper<RecentSearchContent.ObjectContent, SearchTarget.ObjectTarget> {

        override fun toDomain(item: RecentSearchContent.ObjectContent): Either<Failure, SearchTarget.ObjectTarget> {
            // An unrecognised type string gives a MapperFailure naming ObjectContentMapper and the
            // type property, not a target.
            val type = RecentSearchType.fromString(item.type)

            return if (type != null) {
                SearchTarget.ObjectTarget(
                        id = item.id,
                        type = type
                ).right()
            } else {
                Failure.MapperFailure(
                        ObjectContentMapper::class,
                        SearchTarget.ObjectTarget::type
                ).left()
            }
        }

        /**
         * The type is stored through its string property; id is copied unchanged.
         */
        override fun toData(item: SearchTarget.ObjectTarget): Either<Failure, RecentSearchContent.ObjectContent> {
            return RecentSearchContent.ObjectContent(
                    id = item.id,
                    type = item.type.string
            ).right()
        }

    }


}
