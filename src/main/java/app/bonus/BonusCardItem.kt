package app.bonus

import android.os.Parcelable
import app.cards.CardProvider
import app.loyalty.CardReference
import app.loyalty.BonusCard
import app.loyalty.BonusCardItemDefaults
import app.loyalty.UserBonusCard
import app.pagemodel.DenormalizedPage

/**
 * A bonus card as the lists and the detail screen show it: the card itself ([BonusCard]) or a user's
 * copy of it with collected stamps ([UserBonusCard]). Screens hand it on in their intents.
 */
interface BonusCardItem : CardProvider, Parcelable {

    /** The card itself, or null when this item is a user's copy. */
    fun asBonusCard(): BonusCard? = null

    /** The user's copy, or null when this item is the card itself. */
    fun self(): UserBonusCard? = null

    val bonusCard: BonusCard
        get() = asBonusCard()!!

    val userBonusCard: UserBonusCard?
        get() = self()

    var denormalizedProfile: DenormalizedPage
        get() = bonusCard.denormalizedProfile
        set(value) {
            bonusCard.denormalizedProfile = value
        }

    /** The page that issues the card. */
    val entity: DenormalizedPage
        get() = denormalizedProfile

    fun getDenormalizedPage(): DenormalizedPage = entity

    /** The issuing page, as the detail screen names it. */
    val page: DenormalizedPage
        get() = entity

    val relatedCard: CardReference?
        get() = null

    fun describe(): String = BonusCardItemDefaults.describe(this)

    fun describeShort(): String = BonusCardItemDefaults.describeShort(this)

    /** True when [other] shows the same card with the same contents. */
    fun isSameCard(other: Any?): Boolean = matches(other)

    /** [isSameCard] under the name the bonus card rows use. */
    fun matchesCard(other: Any?): Boolean = isSameCard(other)

    /** The card and the user's copy of it, as the bonus card rows read them. */
    val bonus: BonusCard
        get() = bonusCard

    val card: UserBonusCard?
        get() = userBonusCard
}
