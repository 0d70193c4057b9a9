package callbacks

/**
 * Told when a list card is clicked, with the card's type, id and the payload to open.
 */
interface ItemCallbacks {

    fun onItemClick(type: String?, id: String?, payload: Any?)
}
