/*
 * Picks the app locale: the first application locale, or the system default if none is set, kept
 * only if German, otherwise US English.
 */
package app.extensions

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

fun getAppLocale(): Locale {
    val list = AppCompatDelegate.getApplicationLocales()
    val locale = list[0] ?: Locale.getDefault()

    return if (locale.language == Locale.GERMAN.language) {
        locale
    } else {
        Locale.US
    }
}

val appLocale: Locale
    @JvmName("appLocale") get() = getAppLocale()
