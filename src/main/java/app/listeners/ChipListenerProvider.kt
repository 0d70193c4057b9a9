package app.listeners

/**
 * An adapter that hands its notice and chip rows the listener of their clicks.
 */
interface ChipListenerProvider {

    var listener: ChipClickListener?
}
