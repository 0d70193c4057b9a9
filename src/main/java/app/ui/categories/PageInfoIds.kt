package app.ui.categories

import vhu.relations.PageInfo

/** A related page's or city's id, which PageInfo implementers give as url. */
val PageInfo.id: String get() = url
