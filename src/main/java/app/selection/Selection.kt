/*
 * Mutable holder pairing an optional BonusCard start with an optional BonusCardCodeNfc end, both
 * null until set.
 */
package app.selection

import app.loyalty.BonusCard
import app.loyalty.BonusCardCodeNfc

class Selection(
    private var start: BonusCard? = null,
    private var end: BonusCardCodeNfc? = null
) {

    fun getStart() = start

    fun getEnd() = end

    fun setStart(start: BonusCard?) {
        this.start = start
    }

    fun setEnd(end: BonusCardCodeNfc?) {
        this.end = end
    }
}
