package app.mycity.vhu

import app.category.PageV2
import app.image.ImageV2
import app.model.permission.Community

/** The city's first banner image, or null when it has none. */
val Community.City.firstBannerImage: ImageV2?
    get() = bannerImages.firstOrNull()

/** The id the city page's map action opens the map with. */
val PageV2.icon: String
    get() = id
