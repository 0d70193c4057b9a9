package cards

import app.citydetail.VHUCityItem

/** A city as the small card of a city list shows it. */
typealias CitySmallCard = VHUCityItem
