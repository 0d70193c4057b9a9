package app.relations.mapping

import app.either.Either
import app.either.getListOrEmpty
import app.failure.Failure
import app.mapping3.Mapper
import app.pages.Relations
import app.relations5.RelationListDto

class RelationListMapper(
	private val cityMapper: InitiatedRelationMapper,
	private val pageMapper: CategorizedRelationMapper
) : Mapper<Relations, RelationListDto> {
	override fun toDomain(item: RelationListDto): Either<Failure, Relations> {
		val cities = item.relatedCities
			?.let { cityMapper.toDomainList(it).getListOrEmpty() }
			.orEmpty()
		val pages = item.relatedPages
			?.let { pageMapper.toDomainList(it).getListOrEmpty() }
			.orEmpty()

		val relations = Relations(
			relatedCities = cities,
			relatedPages = pages
		)
		return Either.Right(relations)
	}

	override fun toData(item: Relations): Either<Failure, RelationListDto> {
		val cities = cityMapper.toDataList(item.relatedCities).getListOrEmpty()
		val pages = pageMapper.toDataList(item.relatedPages).getListOrEmpty()

		val dto = RelationListDto(
			relatedCities = cities,
			relatedPages = pages
		)
		return Either.Right(dto)
	}
}
