package app.tracking

/** A list item that logs on its own while shown, paused and resumed with the screen's tracking. */
interface LoggingItem
