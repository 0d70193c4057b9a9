package search2

import app.feed3.Deleted as DeletedSearchItem

/**
 * Detailed result for a deleted post's resource; its row is DeletedContactItem.
 */
class DeletedContactItemModel(
    override val result: DeletedSearchItem
) : SearchResult.Detailed
