package app.circularlist

object LoopItemUtils {

    // Default handling of a received item: nothing to do beyond requiring it to be non-null.
    @JvmStatic
    fun checkItem(observable: Observable2, item: Labeled) {
    }
}
