package listeners

/** An adapter that hands its notification rows the listener of their taps. */
interface ItemActionHost {

    var itemActionListener: ItemActionListener?
}

fun ItemActionHost.setItemActionListener(listener: ItemActionListener?) {
    itemActionListener = listener
}
