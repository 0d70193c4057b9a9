/*
 * Keeps a set of OkHttp routes that have failed; synchronized methods let several threads record,
 * clear and check routes on one shared instance.
 */
package app.routing

import okhttp3.Route

class FailedRouteTracker {
    private val failedRoutes = mutableSetOf<Route>()

    @Synchronized
    fun clearFailedRoute(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun addFailedRoute(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isRouteFailed(route: Route): Boolean {
        return failedRoutes.contains(route)
    }
}
