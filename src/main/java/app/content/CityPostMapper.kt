package app.content

import app.model4.City

/**
 * The city id fills both the resource id and Data.id; name comes from the city name.
 */
fun City.toPostResourceCity(): PostResourceCity {
	return PostResourceCity(
		id, PostResourceCity.Data(
			id = id,
			name = name,
			population = population,
			profileImage = profileImage
		)
	)
}
