/*
 * Marks a city search item as a detailed search result.
 */
package search2

import app.feed3.City as CitySearchItem

class OfficeResult(
    override val result: CitySearchItem
) : SearchResult.Detailed
