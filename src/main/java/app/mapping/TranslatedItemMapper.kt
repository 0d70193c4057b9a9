/*
 * Converts a city type between its DTO and domain forms in both directions. The id is copied
 * unchanged, and the translations list goes through ShortcutItemMapper. That result is unwrapped
 * with getListOrEmpty, so both methods always return Right.
 */
package app.mapping

import app.city.model.CityTypeDTO
import app.either.Either
import app.failure.Failure
import app.either.getListOrEmpty
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper
import app.mapping3.toDcList
import app.mapping3.toEcList
import app.model4.CityType

class TranslatedItemMapper(private val translationMapper: ShortcutItemMapper) : Mapper<CityTypeDTO, CityType> {

    override fun mapToEntity(item: CityTypeDTO): Either<Failure, CityType> {
		return Either.Right(CityType(item.id, translationMapper.toEcList(item.translations).getListOrEmpty()))
	}

    override fun mapToModel(item: CityType): Either<Failure, CityTypeDTO> {
		return Either.Right(CityTypeDTO(item.id, translationMapper.toDcList(item.translations).getListOrEmpty()))
    }
}
