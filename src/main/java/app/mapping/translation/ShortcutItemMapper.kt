/*
 * Converts between TranslationDto and Translation by copying language and name field for field in
 * each direction. Both directions always wrap the result in Either.Right, so callers never receive
 * a Failure from this mapper.
 */
package app.mapping.translation

import dto.TranslationDto
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import translation.Translation

class ShortcutItemMapper : Mapper<TranslationDto, Translation> {

    override fun convert(item: TranslationDto): Either<Failure, Translation> =
        Either.Right(
            Translation(
                language = item.language,
                name = item.name
            )
        )

    override fun convertBack(item: Translation): Either<Failure, TranslationDto> =
        Either.Right(
            TranslationDto(
                language = item.language,
                name = item.name
            )
        )

}
