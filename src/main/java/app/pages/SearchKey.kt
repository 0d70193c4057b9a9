package app.pages

import acronym.AcronymHelper
import acronym.ComponentProvider

/** The acronym an entity is shown and found by: the given one, or the initials of its name. */
fun ComponentProvider.buildSearchKey(acronym: String?, name: String, count: Int): String =
    AcronymHelper.buildAcronym(this, acronym, name, count)
