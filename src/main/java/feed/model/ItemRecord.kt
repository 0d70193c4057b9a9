package feed.model

import java.time.ZonedDateTime

/**
 * Item data that also carries creation and update times: the post's end and start, a post without
 * a start counting as starting now. Kotlin copy of ItemRecord.java, so that its two parents' id and
 * name meet in one member.
 */
interface ItemRecord : ItemData, Timestamped {
    override val id: String get() = post.name
    override val name: String get() = post.title
    override val createdAt: ZonedDateTime? get() = post.endedAt
    override val updatedAt: ZonedDateTime? get() = post.startedAt ?: ZonedDateTime.now()

    /** The ids this item is marked with (the events the user is interested in); none by default. */
    val tags: Set<String> get() = emptySet()

    /** Further values of the item by name; none by default. */
    val attributes: Map<String, Any?> get() = emptyMap()
}
