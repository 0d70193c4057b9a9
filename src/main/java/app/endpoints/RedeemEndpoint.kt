/*
 * Gives the path to redeem a user's bonus card by userBonusCardId. The HTTP method argument is
 * ignored.
 */
package app.endpoints

import app.api2.HttpMethod
import requests.RequestPathBuilder

/**
 * Returns path to Redeem endpoint
 */
class RedeemEndpoint(private val userBonusCardId: String) : RequestPathBuilder() {

    override fun getPath(get: HttpMethod): String =
            PathBuilder.buildPath("commerce/", "bonuscards/", "users/", "redeem/", userBonusCardId)

}
