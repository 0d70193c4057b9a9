package app.bonus.listener

import app.bonus.SeldeNexItem

/** Told when a bonus card in a list is tapped, or a list's "see all" link. */
interface SeldeNexListener {

    fun onSeldeNexClicked(seldeNexInterface: SeldeNexItem)

    fun onSeeAllClicked() {}
}
