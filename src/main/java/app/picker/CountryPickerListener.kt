package app.picker

import app.country.Country

/**
 * Implemented by the parent fragment or activity of a CountryPickerFragment; told which country
 * was picked.
 */
interface CountryPickerListener {
    fun setCountryData(countryData: Country)
}
