package app.messages

import app.failure.Failure

/** The failure that the notification use cases return: a Failure. */
typealias CanceledEventModel = Failure
