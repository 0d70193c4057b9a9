package app.path

import app.api2.HttpMethod

/** The path of one resource of the older API, by the method it is asked with. */
interface PathProvider {

    fun getPath(method: HttpMethod): String
}
