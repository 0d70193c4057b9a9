/*
 * Builds a city detail header from a City's id, page id, name and profile image, with no API call
 * pending.
 */
package app.citydetail

import app.model4.City

fun City.create(isConnected: Boolean): VHUCityDetailHeader {
    val pageId = cityPage.id
    val cityName = name

    return VHUCityDetailHeader(
        entityId = id,
        isDoingApiCall = false,
        isConnected = isConnected,
        city = this,
        cityPageId = pageId,
        name = cityName,
        image = profileImage,
    )
}
