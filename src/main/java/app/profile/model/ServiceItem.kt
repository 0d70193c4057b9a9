/*
 * Turns an organization item into values for a service card: styling from its list position, plus
 * name, description, icon and a title resource that depend on its kind.
 */
package app.profile.model

import app.cardstyle.CardStyleParameter
import app.ui.list.CardLayout
import app.user.model2.Organization
import com.evtevan.cities.R

class ServiceItem(
    private val position: CardLayout.CardPosition,
    val organizationId: String,
    val service: Organization.OrganizationItem
) {
    val positionInfo = CardLayout.styleFor(position)

    val serviceDescription = service.description

    val serviceName = service.name

    /**
     * Website items have no profile image, so their icon is null.
     */
    val serviceIcon = when(service) {
        is Organization.OrganizationItem.City -> service.profileImage
        is Organization.OrganizationItem.Page -> service.profileImage
        is Organization.OrganizationItem.Website -> null
    }

    /**
     * This when has no else branch, so a new item kind needs its own title branch here.
     */
    val titleRes = when(service) {
        is Organization.OrganizationItem.City -> R.string.service_item_title_city
        is Organization.OrganizationItem.Page -> R.string.service_item_title_page
        is Organization.OrganizationItem.Website -> R.string.service_item_title_website
    }

}
