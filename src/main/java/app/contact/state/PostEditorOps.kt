package app.contact.state

import app.config.ErrorData

/** Gives the error that the contact screen shows when its contact can't be loaded. */
class PostEditorOps {

    fun errorData(): ErrorData = ErrorData()
}
