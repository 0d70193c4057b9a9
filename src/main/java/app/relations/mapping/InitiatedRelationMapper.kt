/*
 * Converts city relations between RelationDTO.City and LocalEntity.CityEntity both ways. It maps
 * the initiator first and then the status, returning the first Left unchanged. The DTO id is
 * stored as cityId and name as name3. The profile image is mapped best effort and becomes null
 * when its mapping fails.
 */
package app.relations.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.either.getOrReturn
import app.failure.Failure
import app.mapping3.Mapper
import app.pages.LocalEntity
import app.relations5.RelationDTO

/**
 * The secondary constructor only swaps the first two arguments, so both argument orders build the
 * same mapper.
 */
class InitiatedRelationMapper(
	private val initiatorMapper: RelationParticipantMapper,
	private val statusMapper: RelationStatusMapper,
	private val imageMapper: MediaItemMapper,
) : Mapper<RelationDTO.City, LocalEntity.CityEntity> {
	/** The order in which the component passes the status and participant mappers. */
	constructor(statusMapper: RelationStatusMapper, initiatorMapper: RelationParticipantMapper, imageMapper: MediaItemMapper) :
		this(initiatorMapper, statusMapper, imageMapper)

	override fun toDomain(item: RelationDTO.City): Either<Failure, LocalEntity.CityEntity> {
		val initiator = initiatorMapper.toDomain(item.initiator).getOrReturn { return it }
		val status = statusMapper.toDomain(item.status).getOrReturn { return it }
		return Either.Right(
			LocalEntity.CityEntity(
				cityId = item.id,
				initiator = initiator,
				name3 = item.name,
				status = status,
				profileImage = item.profileImage?.let { imageMapper.toData(it).getOrNull() },
			)
		)
	}

	/**
	 * The shown participant and status mappers always return Right from toData, so this direction
	 * cannot produce a Left.
	 */
	override fun toData(item: LocalEntity.CityEntity): Either<Failure, RelationDTO.City> {
		val initiator = initiatorMapper.toData(item.initiator).getOrReturn { return it }
		val status = statusMapper.toData(item.status).getOrReturn { return it }
		return Either.Right(
			RelationDTO.City(
				id = item.cityId,
				initiator = initiator,
				name = item.name3,
				status = status,
				profileImage = item.profileImage?.let { imageMapper.toDomain(it).getOrNull() }
			)
		)
	}
}
