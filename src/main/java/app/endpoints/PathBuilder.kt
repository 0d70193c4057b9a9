package app.endpoints

import com.evtevan.cities.CitiesApplication

/**
 * Builds an endpoint's address on the API host of the current environment (CitiesApiClient.apiUrl), from its
 * path segments; empty segments are skipped.
 */
object PathBuilder {

    @JvmStatic
    fun buildPath(vararg segments: String?): String =
        CitiesApplication.instance.remote.apiUrl(*segments.filterNot { it.isNullOrEmpty() }.map { it!! }.toTypedArray())
}
