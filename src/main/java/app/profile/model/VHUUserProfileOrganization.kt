/*
 * Pairs an organization with its card position in a profile list, exposing the card styling and
 * two name strings.
 */
package app.profile.model

import app.cardstyle.CardStyleParameter
import app.ui.list.CardLayout
import app.user.model2.Organization

data class VHUUserProfileOrganization (
    val organization: Organization,
    val position: CardLayout.CardPosition
){
    val positionInfo = CardLayout.styleFor(position)

    val organizationName = organization.displayName

    val organizationDescription = organization.name
}
