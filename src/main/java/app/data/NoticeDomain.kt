package app.data

import app.category.PageV2

/** A page as the page repository's filtered list hands it on (mapped from PageV2DTO). */
typealias NoticeDomain = PageV2
