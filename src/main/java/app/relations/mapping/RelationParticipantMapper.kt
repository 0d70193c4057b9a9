/*
 * Converts relation initiators between InitiatorDTO and Initiator. The resource type string is
 * parsed with EntityType.fromValue, and a null result becomes a Left.
 */
package app.relations.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.pages.EntityType
import app.pages.Initiator
import app.relations5.InitiatorDTO

class RelationParticipantMapper : Mapper<InitiatorDTO, Initiator> {

	override fun toDomain(item: InitiatorDTO): Either<Failure, Initiator> {
		val resourceType = EntityType.fromValue(item.resourceType)
		if (resourceType == null) {
			// The failure names this class and the resourceType property, so the unparsable field
			// can be told apart.
			return Either.Left(Failure.MapperFailure(RelationParticipantMapper::class, Initiator::resourceType))
		}
		val initiator = Initiator(resourceType, item.resourceId, item.userId)
		return Either.Right(initiator)
	}

	override fun toData(item: Initiator): Either<Failure, InitiatorDTO> {
		// Writing back uses the type's string and never fails.
		val initiator = InitiatorDTO(item.resourceType.string, item.resourceId, item.userId)
		return Either.Right(initiator)
	}
}
