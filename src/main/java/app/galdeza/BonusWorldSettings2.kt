/*
 * Holds the settings behind a bonus world card (enabled flag, type, optional page, badge and map
 * flags) and serves them as a CardProvider. Equality comes in two strengths: equals and hashCode
 * compare only type and bonusWorld, while matches (and equalsState) also compare enabled and
 * showBadge; showOnMap is in neither.
 */
package app.galdeza

import app.cards.CardProvider
import app.pagemodel.Page

class BonusWorldSettings2(var enabled: Boolean = true,
                          val type: BonusWorldType = BonusWorldType.MY_BONUS_WORLD, val bonusWorld: Page?=null,
                          var showBadge : Boolean = false, val showOnMap : Boolean = false): CardProvider {

    /** The flags under the names the settings row reads and sets. */
    @set:JvmName("setEnabledFlag")
    var isEnabled: Boolean
        get() = enabled
        set(value) { enabled = value }

    /**
     * Read-only view of showBadge, which stays a public var and can be changed directly.
     */
    val isShowBadge: Boolean get() = showBadge

    /** Equal in type, bonus world, enabled and badge state: [matches] under the row's name. */
    fun equalsState(other: Any?): Boolean = matches(other)

    /**
     * Stricter than equals, so two settings for the same world with different enabled or badge
     * state are equal but do not match.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusWorldSettings2) return false

        if (enabled != other.enabled) return false
        if (type != other.type) return false
        if (bonusWorld != other.bonusWorld) return false
        if (showBadge != other.showBadge) return false

        return true
    }

    enum class BonusWorldType{
        MY_BONUS_WORLD,
        SINGLE_BONUS_WORLD
    }

    /**
     * Ignores the mutable enabled and showBadge flags, so toggling them never changes hashCode and
     * keeps instances findable in hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusWorldSettings2) return false

        if (type != other.type) return false
        if (bonusWorld != other.bonusWorld) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (bonusWorld?.hashCode() ?: 0)
        return result
    }
}
