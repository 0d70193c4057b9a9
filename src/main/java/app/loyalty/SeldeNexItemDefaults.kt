package app.loyalty

import app.bonus.SeldeNexItem

/**
 * What a bonus card tells about itself in reports and analytics: the issuing page's id, and its
 * name as the short description.
 */
object SeldeNexItemDefaults {

    fun describe(item: SeldeNexItem): String = item.getDenormalizedPage().id

    fun describeShort(item: SeldeNexItem): String = item.getDenormalizedPage().name
}
