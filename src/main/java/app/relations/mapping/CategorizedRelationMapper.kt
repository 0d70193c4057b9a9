package app.relations.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.either.getOrReturn
import app.failure.Failure
import app.mapper5.CategoryMapper
import app.mapping3.Mapper
import app.pages.LocalEntity
import app.relations.dto.RelationDto

class CategorizedRelationMapper(
	private val categoryMapper: CategoryMapper,
	private val initiatorMapper: RelationParticipantMapper,
	private val statusMapper: RelationStatusMapper,
	private val imageMapper: MediaItemMapper
) : Mapper<LocalEntity.PageEntity, RelationDto.CategorizedRelationDto> {

	override fun toDomain(item: RelationDto.CategorizedRelationDto): Either<Failure, LocalEntity.PageEntity> {
		// A Left from the category list stops the mapping before initiator and status are tried.
		val categories = categoryMapper.toDomainList(item.categories).getOrReturn { return it }
		val initiator = initiatorMapper.toDomain(item.initiator).getOrReturn { return it }
		val status = statusMapper.toDomain(item.status).getOrReturn { return it }

		// The DTO id becomes pageId. The profile image is best effort: a failed image mapping
		// yields null, not a Left.
		return Either.Right(
			LocalEntity.PageEntity(
				pageId = item.id,
				categories = categories,
				category = item.category,
				initiator = initiator,
				mediaRef = item.mediaRef,
				status = status,
				profileImage = item.image?.let { imageMapper.toDomain(it).getOrNull() }
			)
		)
	}

	override fun toData(item: LocalEntity.PageEntity): Either<Failure, RelationDto.CategorizedRelationDto> {
		val categories = categoryMapper.toDataList(item.categories).getOrReturn { return it }
		val initiator = initiatorMapper.toData(item.initiator).getOrReturn { return it }
		val status = statusMapper.toData(item.status).getOrReturn { return it }

		return Either.Right(
			RelationDto.CategorizedRelationDto(
				id = item.pageId,
				category = item.category,
				initiator = initiator,
				mediaRef = item.mediaRef,
				categories = categories,
				status = status,
				image = item.profileImage?.let { imageMapper.toData(it).getOrNull() },
			)
		)
	}
}
