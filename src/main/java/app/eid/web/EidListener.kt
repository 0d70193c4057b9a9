package app.eid.web

import app.eid.auth.EidAuthentication
import app.eid.auth.EidAuthenticationError

/**
 * Told by EIDWebView how the eID flow ended: with a code, or with an error.
 */
interface EidListener {
    fun onSuccess(eidAuthentication: EidAuthentication)

    fun onError(eidAuthenticationError: EidAuthenticationError)
}
