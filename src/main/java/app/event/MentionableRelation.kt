package app.event

/**
 * A page or city that a post may mention: its id and the name the mention shows.
 */
data class MentionableRelation(val id: String, val name: String)
