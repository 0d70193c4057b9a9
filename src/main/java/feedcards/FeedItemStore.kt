package feedcards

import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.postcontext.PostContextParcel

/** The posts a feed screen shows, by id, for the menus opened on them. */
class FeedItemStore {

    private val posts = LinkedHashMap<String, ContentItem>()

    /** Keeps the posts the feed shows, with those it showed before. */
    fun remember(items: List<ContentItem>) {
        items.forEach { posts[it.id] = it }
    }

    /** The post with this id, if the feed shows it. */
    fun post(postId: String): ContentItem? = posts[postId]

    /** The card of a post seen in the given context; a feed that shows no posts has none. */
    fun find(key: PostContextParcel): Either<Failure, FeedCard> =
        if (posts.isEmpty()) Either.Left(Failure.Idle) else Either.Right(FeedCard(key))
}
