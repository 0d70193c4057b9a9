package sharing

/** The share listener under the name the home feed adapter holds it by. */
typealias ShareListener = listeners.ShareListener
