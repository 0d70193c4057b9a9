/*
 * Converts a whole list of recent searches between DTO and domain forms by mapping each entry with
 * RecentSearchMapper. Both directions always return Right. Entries whose item result gives null
 * from getOrNull are dropped by mapNotNull rather than failing the list.
 */
package app.search.mappers

import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.mapping3.Mapper
import com.evtevan.v2.features.search.domain.model.RecentSearch
import com.evtevan.v2.features.search.domain.model.RecentSearchList
import search.model.RecentSearchDTO
import search.model.RecentSearchListDTO

class RecentSearchListMapper constructor(
        private val searchItemMapper: RecentSearchMapper
) : Mapper<RecentSearchListDTO, RecentSearchList> {

    override fun toDomain(item: RecentSearchListDTO): Either<Failure, RecentSearchList> {

        // Example: three DTO entries, one of which yields null, produce a two-entry list, and the
        // remaining entries keep their order.
        val domainList = item.searches.mapNotNull { searchItemMapper.toDomain(it).getOrNull() }

        return Either.Right(
                RecentSearchList(
                        searches = domainList
                )
        )

    }

    override fun toData(item: RecentSearchList): Either<Failure, RecentSearchListDTO> {

        val dataList = item.searches.mapNotNull { searchItemMapper.toData(it).getOrNull() }

        return Either.Right(
                RecentSearchListDTO(
                        searches = dataList
                )
        )

    }

    /**
     * Copies only the query string. Both directions always return Right, so with this item mapper
     * the list keeps every entry.
     */
    class RecentSearchMapper : Mapper<RecentSearchDTO, RecentSearch> {

        override fun toDomain(item: RecentSearchDTO): Either<Failure, RecentSearch> =
                Either.Right(
                        RecentSearch(
                                query = item.query
                        )
                )

        override fun toData(item: RecentSearch): Either<Failure, RecentSearchDTO> =
                Either.Right(
                        RecentSearchDTO(
                                query = item.query
                        )
                )

    }

}
