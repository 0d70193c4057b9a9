package app.lists

import adapters.ItemAdapter
import app.profile.model.ServiceItem
import app.ui.list.CardLayout
import app.ui2.TextHolder
import app.user.model2.Organization
import items.AdapterItem

/* The list controllers' names for the list calls and row models they build. */

/** Replaces the rows with items; with notify, the change is shown row by row (animated). */
internal fun ItemAdapter.setItems(items: List<AdapterItem>, notify: Boolean) = updateDataSet(items, notify)

/** A service row of an organization's card, under the argument names the profile list uses. */
internal fun ServiceItem(position: CardLayout.CardPosition, serviceId: String, item: Organization.OrganizationItem) =
    ServiceItem(position = position, organizationId = serviceId, service = item)

/** A card's position in a group of size cards, by its index. */
internal fun CardLayout.CardPosition.STYLER.create(size: Int, index: Int): CardLayout.CardPosition =
    resolvePosition(size, index)

/** The text of a string resource, under the name the profile list's rows give it. */
internal fun TextHolder(headerTextId: Int) = TextHolder(resId = headerTextId)
