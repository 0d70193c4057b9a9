package app.search.mappers

import app.either.Either
import app.failure.Failure
import app.feed3.SearchObjectType
import app.feed3.SearchTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import search.model.RecentSearchV2DTO

/** Recent searches: a remembered text stays a text, a remembered result keeps its kind, and an unknown kind is refused. */
class RecentSearchContentMapperTest {

    private val mapper = RecentSearchContentMapper(RecentSearchContentMapper.ObjectContentMapper(), RecentSearchContentMapper.TextContentMapper())

    @Test
    fun textsAndResultsMapToTheirTargets() {
        assertEquals(Either.Right(SearchTarget.Text("markt")), mapper.toDomain(RecentSearchV2DTO.Text("markt")))
        assertEquals(Either.Right(SearchTarget.Object("p1", SearchObjectType.PAGE)), mapper.toDomain(RecentSearchV2DTO.Object("p1", "page")))
    }

    @Test
    fun aResultOfAnUnknownKindIsAMapperFailure() {
        assertTrue((mapper.toDomain(RecentSearchV2DTO.Object("p1", "Page")) as Either.Left).value is Failure.MapperFailure)
    }
}
