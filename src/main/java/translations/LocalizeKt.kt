package translations

import translation.Translation
import translation.pickTranslation

/** The text of these translations in the app's language (or the fallback that pickTranslation picks). */
fun List<Translation>.localize(): String = pickTranslation()
