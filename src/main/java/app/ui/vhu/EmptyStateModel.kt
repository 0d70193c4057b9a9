package app.ui.vhu

/**
 * The empty state that a list shows in a card: an icon and a message.
 */
typealias EmptyStateModel = VHUEmpty
