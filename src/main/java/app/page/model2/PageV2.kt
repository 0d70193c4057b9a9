package app.page.model2

/** A page as the page repository maps it from PageV2DTO. */
typealias PageV2 = app.category.PageV2
