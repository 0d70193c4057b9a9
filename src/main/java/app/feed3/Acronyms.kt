package app.feed3

import acronym.AcronymHelper

/** The given acronym, or the initials of the first [count] words of [name]. */
internal fun acronym(acronym: String?, name: String, count: Int): String =
    AcronymHelper.buildAcronym(name, acronym, name, count)
