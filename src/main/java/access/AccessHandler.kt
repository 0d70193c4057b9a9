package access

/** A screen that tells the user when content is closed to them: why, and how to get access. */
interface AccessHandler {

    /** Tells the user that the content is open to members only. */
    fun showAccessInfo(handler: AccessHandler)

    /** Asks the user to get access to targetId, for reason; force shows it even if shown before. */
    fun showAccessPrompt(handler: AccessHandler, force: Boolean, reason: String, targetId: String)
}
