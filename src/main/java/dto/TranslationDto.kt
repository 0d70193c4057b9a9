package dto

import translation.Translation

/** A translation as the server sends it: the same language and name as Translation. */
typealias TranslationDto = Translation
