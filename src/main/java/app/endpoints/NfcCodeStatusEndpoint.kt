package app.endpoints

import app.api2.HttpMethod
import requests.RequestPathBuilder

/**
 * Returns path to Get status of nfc code
 */
class NfcCodeStatusEndpoint(private val nfcCodeId: String) : RequestPathBuilder() {

    /**
     * The method is ignored, and the id sits just before the trailing status segment.
     */
    override fun getPath(get: HttpMethod): String =
            PathBuilder.buildPath("commerce/", "bonuscards/", "codes/", "nfc/", nfcCodeId, "status/")

}
