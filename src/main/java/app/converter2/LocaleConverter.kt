package app.converter2

import app.either.Either
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import java.util.Locale

class LocaleConverter : Mapper {
    override fun fromString(o: Any): Either<Failure, Locale> {
        return parseLocale(o as String)
    }

    override fun fromValue(o: Any): Either<Failure, String> {
        return languageOf(o as Locale)
    }

    fun parseLocale(item: String): Either<Failure, Locale> {
        // The Locale constructor accepts any text without validating it, so this never returns a
        // Left.
        return Locale(item).right()
    }

    fun languageOf(item: Locale): Either<Failure, String> {
        return item.language.right()
    }
}
