package requests

import app.api2.HttpMethod
import app.path.PathProvider

/** An endpoint of the older API: the path of its resource for a given method. */
abstract class RequestPathBuilder : PathProvider {

    abstract override fun getPath(method: HttpMethod): String
}
