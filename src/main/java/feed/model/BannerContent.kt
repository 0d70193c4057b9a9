package feed.model

/** A banner's content (its text) under the name the news list section builds it by. */
typealias BannerContent = app.feed.model.VhuBanner
