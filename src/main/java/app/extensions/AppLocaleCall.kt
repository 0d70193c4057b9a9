package app.extensions

import java.util.Locale

/** The app's language as a locale, for callers that call it rather than read it. */
fun appLocale(): Locale = getAppLocale()
