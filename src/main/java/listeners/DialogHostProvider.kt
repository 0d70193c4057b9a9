package listeners

/** An adapter that holds the host its post rows report their reactions to. */
interface DialogHostProvider : reactions.ContextItem {

    var dialogHost: ReactionDialogHost?

    override val reactionListener: reactions.ReactionListener?
        get() = dialogHost
}
