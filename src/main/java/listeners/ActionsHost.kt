package listeners

/**
 * An adapter that hands its placeholder rows the listener of their action.
 */
interface ActionsHost {

    var footerListener: EntityActionSet?
}
