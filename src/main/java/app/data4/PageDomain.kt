package app.data4

import app.map.model.MapPageList

/** The pages that the page repository fetches for one article. */
typealias PageDomain = MapPageList
