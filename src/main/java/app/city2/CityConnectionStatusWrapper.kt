/*
 * Pairs a city connection with its publish status.
 */
package app.city2

import app.model.permission.Community
import app.model4.City

@Suppress("CanSealedSubClassBeObject")
data class CityConnectionStatusWrapper(
	val connection: Community.City,
	val status: City.PublishStatus
)
