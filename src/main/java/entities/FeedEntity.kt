package entities

/** A page or city whose posts appear in a feed, as the mute actions name it. */
data class FeedEntity(val id: String, val name: String? = null)
