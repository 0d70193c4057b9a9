/*
 * Wraps four city shapes in a VHUCityItem: search results, community listings, map records and
 * full City objects. Each becomes the item's cityData, with no API call pending and the given
 * connection flag. The CityItemFactory object offers the same conversions as plain functions, so
 * callers pick one by argument type.
 */
package app.citydetail

import app.feed3.SearchResult
import app.map.model.MapCity
import app.model.permission.Community
import app.model4.City

fun SearchResult.City.fromCard(isConnected: Boolean): VHUCityItem {
    return VHUCityItem(
        entityId = id,
        isDoingApiCall = false,
        isConnected = isConnected,
        cityData = this
    )
}

fun Community.City.fromListing(isConnected: Boolean): VHUCityItem {
    return VHUCityItem(
        entityId = id,
        isDoingApiCall = false,
        isConnected = isConnected,
        cityData = this
    )
}

/**
 * Map records carry their id as cityId, which becomes the item's entityId.
 */
fun MapCity.fromCityRecord(isConnected: Boolean): VHUCityItem {
    return VHUCityItem(
        entityId = cityId,
        isDoingApiCall = false,
        isConnected = isConnected,
        cityData = this
    )
}

fun City.fromCity(isConnected: Boolean): VHUCityItem {
    return VHUCityItem(
        entityId = id,
        isDoingApiCall = false,
        isConnected = isConnected,
        cityData = this
    )
}

object CityItemFactory {
    fun fromCard(city: SearchResult.City, isConnected: Boolean) = city.fromCard(isConnected)
    /**
     * This fromCard overload takes a full City and returns the same item as fromCity.
     */
    fun fromCard(city: City, isConnected: Boolean) = city.fromCity(isConnected)
    fun fromListing(city: Community.City, isConnected: Boolean) = city.fromListing(isConnected)
    fun fromCityRecord(city: MapCity, isConnected: Boolean) = city.fromCityRecord(isConnected)
    fun fromCity(city: City, isConnected: Boolean) = city.fromCity(isConnected)
}

/** A city of the map as the place the map shows for it. */
fun toCityItem(city: MapCity, isConnected: Boolean) = places.CityPlace(city, isConnected)
