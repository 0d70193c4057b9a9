/*
 * Marks an article search item as a detailed search result.
 */
package search2

import app.feed3.Article as ArticleSearchItem

class NearbyResult(
    override val result: ArticleSearchItem
) : SearchResult.Detailed
