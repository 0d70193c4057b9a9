package listeners

/** An adapter that holds the host its post rows open their reaction dialogs in. */
interface DialogHostProvider {

    var dialogHost: ReactionDialogHost?
}
