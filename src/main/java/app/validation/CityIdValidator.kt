package app.validation

object CityIdValidator {
    // The id is accepted as it is; no checks are made.
    fun validateCityId(listener: CityItemListener, cityId: String) {
    }
}
