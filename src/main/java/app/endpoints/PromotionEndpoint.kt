package app.endpoints

import app.api2.HttpMethod
import requests.RequestPathBuilder

/**
 * Returns the promotion id as path
 */
class PromotionEndpoint(val promotionId: String) : RequestPathBuilder() {

    /**
     * The bare id is the whole path for every method, with no prefix or segments added.
     */
    override fun getPath(method: HttpMethod): String = promotionId

}
