/*
 * Converts a Translation into a TranslationParcel and back by copying only language and name. Both
 * directions always return Either.Right, so a round trip through this mapper cannot fail. Chained
 * after ShortcutItemMapper, it carries a TranslationDto through Translation into a parcel.
 */
package app.mapping.translation

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import translation.Translation
import translation.model.TranslationParcel

class ShortcutModelMapper : Mapper<Translation, TranslationParcel> {

    override fun convert(item: Translation): Either<Failure, TranslationParcel> =
        Either.Right(
            TranslationParcel(
                language = item.language,
                name = item.name
            )
        )

    override fun convertBack(item: TranslationParcel): Either<Failure, Translation> =
        Either.Right(
            Translation(
                language = item.language,
                name = item.name
            )
        )

}
