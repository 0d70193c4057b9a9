package app.selection

import app.loyalty.SeldeNex
import app.loyalty.SeldeNexCodeNfc

/**
 * Either end may be null, and each can be set independently.
 */
class Selection(
    private var start: SeldeNex? = null,
    private var end: SeldeNexCodeNfc? = null
) {

    fun getStart() = start

    fun getEnd() = end

    fun setStart(start: SeldeNex?) {
        this.start = start
    }

    fun setEnd(end: SeldeNexCodeNfc?) {
        this.end = end
    }
}
