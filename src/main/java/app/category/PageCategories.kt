package app.category

import app.extensions.getAppLocale
import java.util.Locale

/**
 * Converts a list of category entities to a comma-separated string of category names.
 *
 * @return A concatenated string of category names.
 */
fun List<PageCategory>.joinCategoryNames(
    locale: Locale = getAppLocale(),
): String = joinToString { it.localize(locale) }

/**
 * joinToString's default separator is ", "; an empty list yields an empty string.
 */
private fun PageCategory.formatCategory(): CharSequence = localize()
