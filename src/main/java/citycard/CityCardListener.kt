package citycard

/** Told when the user closes a city's card. */
interface CityCardListener {

    fun onCityCardClosed()
}
