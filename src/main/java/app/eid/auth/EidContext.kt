/*
 * Builds the settings for one eID step: a redirect endpoint on the app API picked by the
 * SessionStep, a payload holding it, and an OIDC authorize URL for the host set in PostEditor. All
 * properties are fixed at construction, while baseUrl() rereads the host on each call.
 */
package app.eid.auth

import android.net.Uri
import com.evtevan.cities.CitiesApplication
import app.errors.messages.PostEditor
import java.util.UUID

class EidContext(
    val action: SessionStep,
    private val webView: Boolean,
) {

    /**
     * Declared first because payload and authorizeUrl read it during initialization. For example,
     * LOGIN appends /eid/auth/mobile to apiUrl.
     */
    private val endpoint: String = CitiesApplication.instance.environment.apiUrl
        .plus(
            when (action) {
                SessionStep.CONNECT -> "/eid/connect/mobile"
                SessionStep.LOGIN -> "/eid/auth/mobile"
                SessionStep.SYNC -> "/eid/sync/mobile"
            }
        )

    val payload: EidPayload = EidPayload(endpoint, baseUrl())

    @Suppress("SpellCheckingInspection")
    val authorizeUrl: String = "https://${PostEditor.instance.eidHost.host}/auth/idp/profile/oidc/authorize?" +
            "response_type=code" +
            "&client_id=${Uri.encode(baseUrl())}" +
            "&redirect_uri=${Uri.encode(endpoint)}" +
            "&scope=openid+profile+eid" +
            "&state=${UUID.randomUUID()}"

    fun baseUrl(): String = when (PostEditor.instance.eidHost) {
        EidHost.PRODUCTIVE -> "https://eid.portal.example"
        EidHost.TEST -> "https://eid.dev.portal.example"
    }

    /**
     * Equality covers only action and webView, not the endpoint or the random state in
     * authorizeUrl.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EidContext) return false
        return action == other.action && webView == other.webView
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + webView.hashCode()
        return result
    }

    override fun toString(): String {
        return "EIDContext(action=$action, webView=$webView)"
    }
}
