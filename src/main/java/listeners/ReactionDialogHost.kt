package listeners

/** The screen that a list's post rows open their reaction dialogs in. */
interface ReactionDialogHost
