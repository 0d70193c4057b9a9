package reactions

/** Told about the reaction dialogs of a feed's rows; the screen hands it to the adapter. */
interface DialogState
