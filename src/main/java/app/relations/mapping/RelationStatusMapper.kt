/*
 * Converts a relation status string to LocalEntity.Status2 and back. An unrecognised string gives
 * a Left MapperFailure, while the reverse direction always succeeds with the status's string.
 */
package app.relations.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.pages.LocalEntity

class RelationStatusMapper : Mapper<String, LocalEntity.Status2> {

	override fun toDomain(item: String): Either<Failure, LocalEntity.Status2> {
		return LocalEntity.Status2.fromValue(item)
			?.let { Either.Right(it) }
			?: Either.Left(Failure.MapperFailure(RelationStatusMapper::class))
	}

	override fun toData(item: LocalEntity.Status2): Either<Failure, String> {
		return Either.Right(item.string)
	}
}
