package feed.model

/** The carousel of a city's official posts, built from the posts as the city page loads them. */
fun OfficialPostsData(posts: List<Any?>): Carousel = Carousel(posts.filterNotNull())
