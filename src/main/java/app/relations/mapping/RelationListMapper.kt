/*
 * Maps a whole relation list by sending each city to InitiatedRelationMapper and each page to
 * CategorizedRelationMapper. Both directions always return Right, whatever the item mappers do.
 */
package app.relations.mapping

import app.either.Either
import app.either.getListOrEmpty
import app.failure.Failure
import app.mapping3.Mapper
import app.mapping3.mapList
import app.mapping3.mapListToData
import app.pages.LocalEntity
import app.pages.Relations
import app.relations5.RelationListDto

class RelationListMapper(
	private val cityMapper: InitiatedRelationMapper,
	private val pageMapper: CategorizedRelationMapper
) : Mapper<RelationListDto, Relations> {
	override fun toDomain(item: RelationListDto): Either<Failure, Relations> {
		// A null relatedCities skips mapping entirely, and orEmpty turns it into an empty list;
		// relatedPages works the same way.
		val cities = item.relatedCities
			?.let { cityMapper.mapList(it).getListOrEmpty() }
			.orEmpty()
		val pages = item.relatedPages
			?.let { pageMapper.mapList(it).getListOrEmpty() }
			.orEmpty()

		val relations = Relations(
			relatedCities = cities,
			relatedPages = pages
		)
		return Either.Right(relations)
	}

	override fun toData(item: Relations): Either<Failure, RelationListDto> {
		// Only CityEntity items in relatedCities and PageEntity items in relatedPages are mapped
		// back. Items of any other kind are silently dropped.
		val cities = cityMapper.mapListToData(item.relatedCities.filterIsInstance<LocalEntity.CityEntity>()).getListOrEmpty()
		val pages = pageMapper.mapListToData(item.relatedPages.filterIsInstance<LocalEntity.PageEntity>()).getListOrEmpty()

		val dto = RelationListDto(
			relatedCities = cities,
			relatedPages = pages
		)
		return Either.Right(dto)
	}
}
