package app.loyalty

import app.bonus.BonusCardItem

/**
 * What a bonus card tells about itself in reports and analytics: the issuing page's id, and its
 * name as the short description.
 */
object BonusCardItemDefaults {

    fun describe(item: BonusCardItem): String = item.getDenormalizedPage().id

    fun describeShort(item: BonusCardItem): String = item.getDenormalizedPage().name
}
