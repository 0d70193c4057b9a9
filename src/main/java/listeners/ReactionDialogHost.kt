package listeners

/** The screen that a list's post rows report their reactions to (and open their reaction dialogs in). */
interface ReactionDialogHost : reactions.ReactionListener
