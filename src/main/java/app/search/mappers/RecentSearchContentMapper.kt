/*
 * Converts recent-search entries between their stored DTO form and the domain SearchTarget, in
 * both directions. The outer mapper dispatches on the variant, sending free-text queries to
 * TextContentMapper and object references to ObjectContentMapper. Text conversion always returns
 * Right. Object conversion to the domain returns Left when the stored type string is not a known
 * SearchObjectType.
 */
package app.search.mappers

import app.either.Either
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import app.feed3.SearchObjectType
import app.feed3.SearchTarget
import search.model.RecentSearchV2DTO

class RecentSearchContentMapper constructor(
        private val objectMapper: ObjectContentMapper,
        private val textMapper: TextContentMapper
) : Mapper<RecentSearchV2DTO, SearchTarget> {

    /**
     * Both when expressions have no else branch, so each variant needs its own branch here and the
     * result is whatever the nested mapper returns.
     */
    override fun toDomain(item: RecentSearchV2DTO): Either<Failure, SearchTarget> = when (item) {

        is RecentSearchV2DTO.Text -> textMapper.toDomain(item)

        is RecentSearchV2DTO.Object -> objectMapper.toDomain(item)

    }

    override fun toData(item: SearchTarget): Either<Failure, RecentSearchV2DTO> = when (item) {

        is SearchTarget.Text -> textMapper.toData(item)

        is SearchTarget.Object -> objectMapper.toData(item)

    }

    /**
     * Copies only the query string in both directions and never returns Left.
     */
    class TextContentMapper : Mapper<RecentSearchV2DTO.Text, SearchTarget.Text> {

        override fun toDomain(item: RecentSearchV2DTO.Text): Either<Failure, SearchTarget.Text> {
            return SearchTarget.Text(
                    query = item.query
            ).right()
        }

        override fun toData(item: SearchTarget.Text): Either<Failure, RecentSearchV2DTO.Text> {
            return RecentSearchV2DTO.Text(item.query).right()
        }

    }

    class ObjectContentMapper : Mapper<RecentSearchV2DTO.Object, SearchTarget.Object> {

        override fun toDomain(item: RecentSearchV2DTO.Object): Either<Failure, SearchTarget.Object> {
            // fromValue yielding null for an unrecognised type string is turned into a
            // MapperFailure naming this mapper and the type property, instead of an exception.
            val type = SearchObjectType.fromValue(item.type)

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
         * The id is copied unchanged and the type is written through its string property.
         */
        override fun toData(item: SearchTarget.Object): Either<Failure, RecentSearchV2DTO.Object> {
            return RecentSearchV2DTO.Object(
                    id = item.id,
                    type = item.type.string
            ).right()
        }

    }


}
