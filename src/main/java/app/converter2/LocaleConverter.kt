/*
 * Maps a language string to a Locale and back; both directions always succeed and only the
 * language part is carried.
 */
package app.converter2

import app.either.Either
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import java.util.Locale

class LocaleConverter : Mapper<String, Locale> {
    override fun toDomain(item: String): Either<Failure, Locale> {
        return parseLocale(item)
    }

    override fun toData(item: Locale): Either<Failure, String> {
        return languageOf(item)
    }

    fun parseLocale(item: String): Either<Failure, Locale> {
        // The whole string becomes the language, lower-cased by Locale, so "EN" gives language
        // "en"; it is not split into language and country.
        return Locale(item).right()
    }

    fun languageOf(item: Locale): Either<Failure, String> {
        // Country and variant are dropped, so only the language code comes back.
        return item.language.right()
    }
}
