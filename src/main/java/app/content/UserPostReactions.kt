/*
 * Holds post ids in a set, so each id appears only once.
 */
package app.content

data class UserPostReactions(
	val postIds: Set<String>,
)
