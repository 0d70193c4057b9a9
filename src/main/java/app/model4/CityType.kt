/*
 * Holds a city type's id and translations and picks its name for a locale.
 */
package app.model4

import app.extensions.getAppLocale
import java.util.Locale
import translation.Translation
import translation.pickTranslation

data class CityType(
    val id: String,
    val translations: List<Translation>
) {
    /**
     * The default locale is read anew on each call.
     */
    fun localizedName(locale: Locale = getAppLocale()): String = translations.pickTranslation(locale)
}
