package search2

import app.feed3.FolderItem as FolderSearchItem

/**
 * Detailed result for a post holding a file folder; its row is PostItemDelegate.
 */
class ContactItem(
    override val result: FolderSearchItem
) : SearchResult.Detailed
