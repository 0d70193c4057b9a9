package app.bonus

import android.os.Parcelable
import app.cards.CardProvider
import app.loyalty.CardReference
import app.loyalty.SeldeNex
import app.loyalty.SeldeNexItemDefaults
import app.loyalty.UserSeldeNex
import app.pagemodel.DenormalizedPage

/**
 * A bonus card as the lists and the detail screen show it: the card itself ([SeldeNex]) or a user's
 * copy of it with collected stamps ([UserSeldeNex]). Screens hand it on in their intents.
 */
interface SeldeNexItem : CardProvider, Parcelable {

    /** The card itself, or null when this item is a user's copy. */
    fun asSeldeNex(): SeldeNex? = null

    /** The user's copy, or null when this item is the card itself. */
    fun self(): UserSeldeNex? = null

    val seldeNex: SeldeNex
        get() = asSeldeNex()!!

    val userSeldeNex: UserSeldeNex?
        get() = self()

    var denormalizedProfile: DenormalizedPage
        get() = seldeNex.denormalizedProfile
        set(value) {
            seldeNex.denormalizedProfile = value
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

    fun describe(): String = SeldeNexItemDefaults.describe(this)

    fun describeShort(): String = SeldeNexItemDefaults.describeShort(this)

    /** True when [other] shows the same card with the same contents. */
    fun isSameCard(other: Any?): Boolean = matches(other)

    /** [isSameCard] under the name the bonus card rows use. */
    fun matchesCard(other: Any?): Boolean = isSameCard(other)

    /** The card and the user's copy of it, as the bonus card rows read them. */
    val bonus: SeldeNex
        get() = seldeNex

    val card: UserSeldeNex?
        get() = userSeldeNex
}
