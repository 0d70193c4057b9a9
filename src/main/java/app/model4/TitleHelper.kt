package app.model4

import app.extensions.getAppLocale
import translation.Translation
import translation.pickTranslation

internal object TitleHelper {
    /**
     * The page's name in the app's language, picked from its translations.
     */
    fun title(page: Page): String = page.translations.filterIsInstance<Translation>().pickTranslation(getAppLocale())
}
