package click

/** The page list's pick listener under the name its rows hold it by. */
typealias ItemClickListener = listeners.ClickBindable
