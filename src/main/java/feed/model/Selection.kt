package feed.model

/**
 * Who a post is published to: the author's own page, an owned page or city, or one given target.
 * As a feed category's scope it names whose posts the category lists.
 */
sealed interface Selection : PageCategory.EntityScope
