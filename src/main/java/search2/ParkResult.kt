/*
 * Marks a contact search item as a detailed search result.
 */
package search2

import app.feed3.Contact as ContactSearchItem

class ParkResult(
    override val result: ContactSearchItem
) : SearchResult.Detailed
