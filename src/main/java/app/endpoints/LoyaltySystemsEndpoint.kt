/*
 * Maps each HTTP method to a users path for loyalty systems. GET and PUT share the favourites path
 * and POST uses a separate following path. Only DELETE appends systemId, which defaults to null,
 * so the other methods ignore it.
 */
package app.endpoints

import app.api2.HttpMethod
import requests.RequestPathBuilder

/**
 * Returns path to LoyaltySystems resource on given `systemId`
 */
class LoyaltySystemsEndpoint(val systemId: String? = null) : RequestPathBuilder() {

    override fun getPath(method: HttpMethod): String {
        return when (method) {
            HttpMethod.GET    -> PathBuilder.buildPath("users/", "favourites/", "loyalty/", "systems/")
            HttpMethod.POST   -> PathBuilder.buildPath("users/", "setloyaltysystemsfollowing")
            HttpMethod.PUT    -> PathBuilder.buildPath("users/", "favourites/", "loyalty/", "systems/")
            HttpMethod.DELETE -> PathBuilder.buildPath("users/", "favourites/", "loyalty/", "systems/", systemId)
        }
    }
}
