/*
 * Maps a single relation of either kind by dispatching on its subtype to the city or page mapper.
 * It wraps the result in Right and returns any sub-mapper Left as is.
 */
package app.relations.mapping

import app.either.Either
import app.either.getOrReturn
import app.failure.Failure
import app.mapping3.Mapper
import app.pages.LocalEntity
import app.relations5.RelationDTO

class RelationMapper(
	private val cityMapper: InitiatedRelationMapper,
	private val pageMapper: CategorizedRelationMapper,
) : Mapper<RelationDTO, LocalEntity> {
	override fun toDomain(item: RelationDTO): Either<Failure, LocalEntity> {
		// This when is an expression with no else branch. It compiles only while it covers every
		// RelationDTO subtype, so a new subtype must be handled here.
		val domain = when (item) {
			is RelationDTO.City -> cityMapper.toDomain(item).getOrReturn { return it }
			is RelationDTO.Page -> pageMapper.toDomain(item).getOrReturn { return it }
		}

		return Either.Right(domain)
	}

	override fun toData(item: LocalEntity): Either<Failure, RelationDTO> {
		val data = when (item) {
			is LocalEntity.CityEntity -> cityMapper.toData(item).getOrReturn { return it }
			is LocalEntity.PageEntity -> pageMapper.toData(item).getOrReturn { return it }
		}

		return Either.Right(data)
	}
}
