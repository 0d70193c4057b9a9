package requests

import app.api2.HttpMethod

/** An endpoint of the older API: the path of its resource for a given method. */
abstract class RequestPathBuilder {

    abstract fun getPath(method: HttpMethod): String
}
