/*
 * Chooses a name from the translations: first the locale's language, else English, else the first
 * entry, and "" for an empty list.
 */
package translation

import app.extensions.getAppLocale
import java.util.Locale

fun List<Translation>.pickTranslation(locale: Locale? = null): String {
    if (isEmpty()) return ""

    val mLocale = locale ?: getAppLocale()

    // Only the text before "-" is compared, so "en-US" counts as "en".
    return (firstOrNull { mLocale.language == Locale(it.language.substringBefore("-")).language }
        ?: firstOrNull { Locale(it.language.substringBefore("-")).language == Locale.ENGLISH.language }
        ?: first())
        .name
}
