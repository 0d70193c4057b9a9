package search2

import app.feed3.PostItem as PostSearchItem

/**
 * Detailed result for a post that refers to another post; its row is ReferenceItemDelegate.
 */
class ReferenceItem(
    override val result: PostSearchItem
) : SearchResult.Detailed
