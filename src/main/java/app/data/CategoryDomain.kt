package app.data

import app.category.PageCategory

/** A page category as the page repository hands it on (mapped from PageV2DTO.Category). */
typealias CategoryDomain = PageCategory
