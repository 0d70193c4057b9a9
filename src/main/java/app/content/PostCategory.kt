package app.content

import translation.Translation
import translation.pickTranslation
import java.util.Locale

data class PostCategory(
    val id: String,
    val translations: List<Translation>,
    val icon: String?
) {
    /**
     * The locale defaults to null and goes unchanged to pickTranslation.
     */
    fun getLocalizedName(locale: Locale? = null) =
        translations.pickTranslation(locale)

    /** getLocalizedName under the name the city feed calls. */
    fun localizedName(locale: Locale? = null) = getLocalizedName(locale)

    /** The name shown for the category, in the app's language. */
    fun displayName() = getLocalizedName()
}
