package app.mycity.vhu

import app.image.ImageV2
import app.model.permission.Community

/** The city's first banner image, or null when it has none. */
val Community.City.firstBannerImage: ImageV2?
    get() = bannerImages.firstOrNull()
