package dialogs

/** A screen that shows the dialogs its view model asks for (a result or a confirmation). */
interface DialogHost
