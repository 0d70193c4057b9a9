package app.endpoints

import app.api2.HttpMethod
import requests.RequestPathBuilder

/**
 * Returns path to add a stamp to a user's bonus card by nfc code
 */
class NfcCodeEndpoint(private val nfcCodeId: String) : RequestPathBuilder() {

    /**
     * The method argument is ignored, so every method gets the same path, ending in the nfc code
     * id.
     */
    override fun getPath(get: HttpMethod): String =
            PathBuilder.buildPath("commerce/", "bonuscards/", "users/", "addstamp/",
                                  "nfc/", nfcCodeId)

}
