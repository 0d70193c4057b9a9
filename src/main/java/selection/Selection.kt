package selection

/** The page list's pick listener under the name its adapter holds it by. */
typealias Selection = listeners.ClickBindable
