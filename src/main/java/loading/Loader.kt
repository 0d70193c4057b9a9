package loading

import interests.InterestsQuery

/**
 * Suspending load for an interests query.
 */
interface Loader {
    suspend fun load(query: InterestsQuery.Query): Any?
}
