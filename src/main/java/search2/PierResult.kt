/*
 * Marks a contact folder search item as a detailed search result.
 */
package search2

import app.feed3.ContactFolder as ContactFolderSearchItem

class PierResult(
    override val result: ContactFolderSearchItem
) : SearchResult.Detailed
