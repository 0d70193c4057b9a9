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

        is SearchTarget.Text -> textMapper.toData(item)

        is SearchTarget.Object -> objectMapper.toData(item)

    }

    class TextContentMapper : Mapper<RecentSearchContent.TextContent, SearchTarget.Text> {

        override fun toDomain(item: RecentSearchContent.TextContent): Either<Failure, SearchTarget.Text> {
            return SearchTarget.Text(
                    query = item.query
            ).right()
        }

        override fun toData(item: SearchTarget.Text): Either<Failure, RecentSearchContent.TextContent> {
            return RecentSearchContent.TextContent(item.query).right()
        }

    }

    class ObjectContentMapper : Mapper<RecentSearchContent.ObjectContent, SearchTarget.Object> {

        override fun toDomain(item: RecentSearchContent.ObjectContent): Either<Failure, SearchTarget.Object> {
            // An unrecognised type string gives a MapperFailure naming ObjectContentMapper and the
            // type property, not a target.
            val type = RecentSearchType.fromString(item.type)

            return if (type != null) {
                SearchTarget.Object(
                        id = item.id,
                        type = type
                ).right()
            } else {
                Failure.MapperFailure(
                        ObjectContentMapper::class,
                        SearchTarget.Object::type
                ).left()
            }
        }

        /**
         * The type is stored through its string property; id is copied unchanged.
         */
        override fun toData(item: SearchTarget.Object): Either<Failure, RecentSearchContent.ObjectContent> {
            return RecentSearchContent.ObjectContent(
                    id = item.id,
                    type = item.type.string
            ).right()
        }

    }


}
