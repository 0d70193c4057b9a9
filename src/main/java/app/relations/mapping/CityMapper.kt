package app.relations.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.mapping3.mapList
import app.mapping3.mapListToData
import app.pages.LocalEntity
import app.relations5.RelationDTO

/** Maps a list of related citys item by item; the first item that fails fails the list. */
class CityMapper(
	private val cityMapper: InitiatedRelationMapper,
) : Mapper<List<RelationDTO.City>, List<LocalEntity.CityEntity>> {
	override fun toDomain(item: List<RelationDTO.City>): Either<Failure, List<LocalEntity.CityEntity>> = cityMapper.mapList(item)

	override fun toData(item: List<LocalEntity.CityEntity>): Either<Failure, List<RelationDTO.City>> = cityMapper.mapListToData(item)
}
