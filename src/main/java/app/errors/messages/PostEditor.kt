package app.errors.messages

import app.eid.auth.EidHost

/**
 * The eID identity provider that sign-in with eID goes to; the app uses the productive one.
 */
class PostEditor private constructor(val eidHost: EidHost) {

    companion object {
        val instance = PostEditor(EidHost.PRODUCTIVE)
    }
}
