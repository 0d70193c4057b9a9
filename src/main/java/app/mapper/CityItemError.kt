package app.mapper

import app.failure.Failure

/**
 * A city or page of the map that could not be mapped.
 */
class CityItemError : Failure.Base()
