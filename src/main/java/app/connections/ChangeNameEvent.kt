package app.connections

/**
 * What the change-name screen is told by its view model; the view model hands on the user's
 * edits (NameChangeViewModel.NameUserAction), which the screen only logs.
 */
interface ChangeNameEvent
