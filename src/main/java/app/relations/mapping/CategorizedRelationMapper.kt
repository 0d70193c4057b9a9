/*
 * Converts page relations between RelationDTO.Page and LocalEntity.PageEntity in both directions.
 * Each direction runs the category, initiator and status mappers in that order. The first Left is
 * returned unchanged, so one bad field fails the whole page. The remaining fields are copied
 * across, with the entity's name5 paired to the DTO's name.
 */
package app.relations.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.either.getOrReturn
import app.failure.Failure
import app.mapper5.CategoryMapper
import app.mapping3.Mapper
import app.mapping3.mapList
import app.mapping3.mapListToData
import app.pages.LocalEntity
import app.category.PageCategory
import app.relations5.RelationDTO

class CategorizedRelationMapper(
	private val categoryMapper: CategoryMapper,
	private val initiatorMapper: RelationParticipantMapper,
	private val statusMapper: RelationStatusMapper,
	private val imageMapper: MediaItemMapper
) : Mapper<RelationDTO.Page, LocalEntity.PageEntity> {

	override fun toDomain(item: RelationDTO.Page): Either<Failure, LocalEntity.PageEntity> {
		val categories = categoryMapper.mapList(item.categories).getOrReturn { return it }
		val initiator = initiatorMapper.toDomain(item.initiator).getOrReturn { return it }
		val status = statusMapper.toDomain(item.status).getOrReturn { return it }

		// The DTO id becomes the entity id. The profile image is best effort: a failed image mapping
		// yields null, not a Left.
		return Either.Right(
			LocalEntity.PageEntity(
				id = item.id,
				categories = categories,
				initiator = initiator,
				name5 = item.name,
				status = status,
				acronym = item.acronym,
				profileImage = item.profileImage?.let { imageMapper.toData(it).getOrNull() }
			)
		)
	}

	override fun toData(item: LocalEntity.PageEntity): Either<Failure, RelationDTO.Page> {
		// Only PageCategory instances are sent back. Any other category kind in the entity is
		// dropped without failing the mapping.
		val categories = categoryMapper.mapListToData(item.categories.filterIsInstance<PageCategory>()).getOrReturn { return it }
		val initiator = initiatorMapper.toData(item.initiator).getOrReturn { return it }
		// The shown status mapper's toData always returns Right, so this step never ends the
		// method early.
		val status = statusMapper.toData(item.status).getOrReturn { return it }

		return Either.Right(
			RelationDTO.Page(
				id = item.id,
				categories = categories,
				initiator = initiator,
				name = item.name5,
				status = status,
				acronym = item.acronym,
				profileImage = item.profileImage?.let { imageMapper.toDomain(it).getOrNull() },
			)
		)
	}
}
