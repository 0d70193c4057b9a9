package app.page

import app.map.model.MapPage

/**
 * New items never start mid API call; pageId becomes entityId.
 */
fun MapPage.toVHUMapPageItem(isConnected: Boolean) =
    VHUMapPageItem(
        entityId = pageId,
        isConnected = isConnected,
        isDoingApiCall = false,
        pageData = this
    )
