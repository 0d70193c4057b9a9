/*
 * Builds the DELETE path for a bonus card from the commerce and bonuscards segments followed by
 * id. The same id also satisfies the PathProvider property.
 */
package app.endpoints

import app.api2.HttpMethod
import requests.PathProvider
import requests.RequestPathBuilder

/**
 * Returns path to BonusCard resource on given `id`
 */
class BonusCardEndpoint(override val id: String) : RequestPathBuilder(), PathProvider {

    override fun getPath(method: HttpMethod): String {
        return when (method) {
            HttpMethod.GET    -> TODO()
            HttpMethod.POST   -> TODO()
            HttpMethod.PUT    -> TODO()
            HttpMethod.DELETE -> PathBuilder.buildPath("commerce/", "bonuscards/", id)
        }
    }
}
