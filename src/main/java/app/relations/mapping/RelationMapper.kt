package app.relations.mapping

import app.either.Either
import app.either.getOrReturn
import app.failure.Failure
import app.mapping3.Mapper
import app.pages.LocalEntity
import app.relations.dto.RelationDto

/**
 * Routes each subtype to the city or page mapper and passes any Left through unchanged.
 */
class RelationMapper(
	private val cityMapper: InitiatedRelationMapper,
	private val pageMapper: CategorizedRelationMapper,
) : Mapper<LocalEntity, RelationDto> {
	override fun toDomain(item: RelationDto): Either<Failure, LocalEntity> {
		// This when has no else branch, so a new DTO subtype will not compile until it is handled
		// here.
		val domain = when (item) {
			is RelationDto.InitiatedRelationDto -> cityMapper.toDomain(item).getOrReturn { return it }
			is RelationDto.CategorizedRelationDto -> pageMapper.toDomain(item).getOrReturn { return it }
		}

		return Either.Right(domain)
	}

	override fun toData(item: LocalEntity): Either<Failure, RelationDto> {
		val data = when (item) {
			is LocalEntity.CityEntity -> cityMapper.toData(item).getOrReturn { return it }
			is LocalEntity.PageEntity -> pageMapper.toData(item).getOrReturn { return it }
		}

		return Either.Right(data)
	}
}
