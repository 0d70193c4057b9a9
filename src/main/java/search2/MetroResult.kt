/*
 * Marks an album search item as a detailed search result.
 */
package search2

import app.feed3.Album as AlbumSearchItem

class MetroResult(
    override val result: AlbumSearchItem
) : SearchResult.Detailed
