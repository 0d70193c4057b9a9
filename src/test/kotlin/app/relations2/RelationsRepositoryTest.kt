/*
 * Runs RelationsRepository.fetchRelationsPage against an in-memory RelationsService and the real
 * chain of mappers. The fake service records every query map it receives and answers with one city
 * whose status each test sets. A test can therefore check both the request the repository builds
 * and how the answer is mapped. Only fetchRelationsPage is implemented; every other service call
 * throws "not asked", so reaching one fails the test.
 */
package app.relations2

import app.album.mapper.AreaMapper
import app.album.mapper.ExportInfoMapper
import app.album.mapper.MediaItemMapper
import app.either.Either
import app.failure.Failure
import app.mapper5.CategoryMapper
import app.mapping.translation.ShortcutItemMapper
import app.network.dto.PagedListDTO
import app.pages.EntityType
import app.pages.LocalEntity
import app.pagination.Pagination
import app.pagination.QueryParameterMap
import app.relations.GetRelationsQuery
import app.relations.GetRelationsQuery.RelationScope
import app.relations.mapping.CategorizedRelationMapper
import app.relations.mapping.CityMapper
import app.relations.mapping.InitiatedRelationMapper
import app.relations.mapping.PageMapper
import app.relations.mapping.RelationMapper
import app.relations.mapping.RelationParticipantMapper
import app.relations.mapping.RelationStatusMapper
import app.relations5.InitiatorDTO
import app.relations5.RelationDTO
import app.relations5.RelationRequestDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import relations.RelationsService.GetRelationsParams
import relations.remote.RelationsService

/** A page's related cities, as the relations screen asks the server for them. */
class RelationsRepositoryTest {
    /**
     * Holds the query maps in the order the service received them.
     */
    private val sent = mutableListOf<Map<String, String>>()
    /**
     * The status string put on the returned city. "active" maps; one test switches it to a value
     * the mapper rejects.
     */
    private var status = "active"

    private val service = object : RelationsService {
        override suspend fun addHoliday(body: RelationRequestDTO) = error("not asked")
        override suspend fun fetchRelation(body: RelationRequestDTO) = error("not asked")
        override suspend fun fetchRelations(query: QueryParameterMap) = error("not asked")
        override suspend fun updateRelation(query: QueryParameterMap) = error("not asked")
        override suspend fun deleteRelation(query: QueryParameterMap) = error("not asked")
        override suspend fun fetchRelationsPage(query: QueryParameterMap): Either<Failure, PagedListDTO<RelationDTO.City>> {
            // A HashMap copy is stored, so any later change to the passed map does not show in
            // sent.
            sent += HashMap(query)
            // The city's initiator is city c1 with user u1, and its name is what the mapped entity
            // must carry.
            val city = RelationDTO.City("c1", InitiatorDTO("city", "c1", "u1"), "Lindenau", status)
            return Either.Right(PagedListDTO(listOf(city), "relations/cities", null, null))
        }
    }

    /**
     * Builds the mapper graph from one shared image mapper. The initiated and categorized relation
     * mappers take that image mapper and in turn feed the city, page and relation mappers.
     */
    private val repository = MediaItemMapper(AreaMapper(), MediaItemMapper.EditStateMapper(
        MediaItemMapper.EditsMapper(MediaItemMapper.EditsMapper.CropMapper(), MediaItemMapper.EditsMapper.ResizeMapper(), MediaItemMapper.EditsMapper.RotateMapper()),
        MediaItemMapper.EditsMapper.VisibleAreaMapper()), ExportInfoMapper()).let { images ->
        val initiated = InitiatedRelationMapper(RelationStatusMapper(), RelationParticipantMapper(), images)
        val categorized = CategorizedRelationMapper(CategoryMapper(ShortcutItemMapper()), RelationParticipantMapper(), RelationStatusMapper(), images)
        RelationsRepository(CityMapper(initiated), PageMapper(categorized), RelationMapper(initiated, categorized), service)
    }

    /**
     * Asks for city relations scoped to page p2, using an Append pagination with no arguments.
     */
    private fun relatedCities() = runBlocking {
        repository.fetchRelationsPage(GetRelationsParams(Pagination.Append(),
            GetRelationsQuery(EntityType.CITY, RelationScope(RelationScope.RelationScopeType.PAGE, "p2"))))
    }

    @Test
    fun asksForTheCitiesRelatedToThePage() {
        val page = (relatedCities() as Either.Right).value
        // The scope type and the page id are joined as "page:p2".
        assertEquals("page:p2", sent.single()["scope"])
        assertEquals("city", sent.single()["relationResponseType"])
        // An Append with no cursor sends only its limit, 20.
        assertEquals("limit:20", sent.single()["pagination"])
        // The DTO's name ends up in the mapped city entity's name3.
        assertEquals("Lindenau", (page.items.single() as LocalEntity.CityEntity).name3)
    }

    @Test
    fun aRelationInAnUnknownStateFailsThePage() {
        // A status the mapper does not know fails the whole page rather than dropping the one
        // item.
        status = "accepted"
        assertTrue(relatedCities() is Either.Left)
    }
}
