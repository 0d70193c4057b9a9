package feed.model

/** A horizontal carousel of posts in the feed; what is not a post item is left out. */
data class Carousel(val posts: List<Any>) {

    val items: List<Item>
        get() = posts.filterIsInstance<Item>()
}
