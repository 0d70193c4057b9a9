package app.bonus.listener

import app.bonus.BonusCardItem

/** Told when a bonus card in a list is tapped, or a list's "see all" link. */
interface BonusCardListener {

    fun onBonusCardClicked(bonusCardInterface: BonusCardItem)

    fun onSeeAllClicked() {}
}
