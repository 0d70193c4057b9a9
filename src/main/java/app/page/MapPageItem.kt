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
