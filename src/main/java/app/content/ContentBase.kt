package app.content

/**
 * One entry of a feed: a post, a group of posts of one page, or a post shown for a reason.
 */
sealed interface ContentBase
