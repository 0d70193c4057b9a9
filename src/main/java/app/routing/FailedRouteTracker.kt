package app.routing

import wi.F

/**
 * Every method locks on this instance, because the backing set is not thread-safe.
 */
class FailedRouteTracker {
    private val failedRoutes = mutableSetOf<F>()

    @Synchronized
    fun clearFailedRoute(route: F) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun addFailedRoute(failedRoute: F) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isRouteFailed(route: F): Boolean {
        return failedRoutes.contains(route)
    }
}
