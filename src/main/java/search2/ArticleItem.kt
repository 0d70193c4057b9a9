package search2

import app.feed3.FileItem as FileSearchItem

/**
 * Detailed result for a post holding a file; its row is FileDelegate.
 */
class ArticleItem(
    override val result: FileSearchItem
) : SearchResult.Detailed
