package app.page

import app.map.model.MapPage

/**
 * New items never start mid API call; the page id becomes entityId.
 */
fun MapPage.toVHUMapPageItem(isConnected: Boolean) =
    VHUMapPageItem(
        entityId = id,
        isConnected = isConnected,
        isDoingApiCall = false,
        pageData = this
    )

/** A page as the map lists it: one entry per page and address. */
typealias MapPageItem = VHUMapPageItem

/** The map entry of a page, with the user's connection to it. */
fun toPageItem(page: MapPage, isConnected: Boolean) = page.toVHUMapPageItem(isConnected)
