package app.relations.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.mapping3.mapList
import app.mapping3.mapListToData
import app.pages.LocalEntity
import app.relations5.RelationDTO

/** Maps a list of related pages item by item; the first item that fails fails the list. */
class PageMapper(
	private val pageMapper: CategorizedRelationMapper,
) : Mapper<List<RelationDTO.Page>, List<LocalEntity.PageEntity>> {
	override fun toDomain(item: List<RelationDTO.Page>): Either<Failure, List<LocalEntity.PageEntity>> = pageMapper.mapList(item)

	override fun toData(item: List<LocalEntity.PageEntity>): Either<Failure, List<RelationDTO.Page>> = pageMapper.mapListToData(item)
}
