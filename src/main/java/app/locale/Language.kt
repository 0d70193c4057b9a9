package app.locale

import java.util.Locale

/**
 * Pairs a locale with its selected flag. Data class equality compares both fields.
 */
data class Language(
    val locale: Locale,
    val selected: Boolean,
) {
    /** The selected flag under the name the language row reads. */
    val isSelected: Boolean get() = selected
}
