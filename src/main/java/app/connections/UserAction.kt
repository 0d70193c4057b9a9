/*
 * Actions the user can trigger: creating a page, opening an organization, or opening a service or
 * its settings.
 */
package app.connections

import app.digest.DigestToken
import app.user.model2.Organization

sealed interface UserAction {
    data class CreatePage(
        val digest: DigestToken?,
    ) : UserAction

    /**
     * Only opening an organization requires a non-null digest token.
     */
    data class OpenOrganization(
        val organizationId: String,
        val digest: DigestToken,
    ) : UserAction

    data class OpenService(
        val organizationId: String,
        val service: Organization.OrganizationItem,
        val digest: DigestToken?,
    ) : UserAction

    data class OpenServiceSettings(
        val organizationId: String,
        val service: Organization.OrganizationItem,
        val digest: DigestToken?,
    ) : UserAction
}
