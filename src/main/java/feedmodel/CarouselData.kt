package feedmodel

/** The feed's carousel model, under the name the feed adapter builds it by. */
typealias CarouselData = feed.model.Carousel
