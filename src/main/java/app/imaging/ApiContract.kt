package app.imaging

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A request (use case) that runs on its own dispatcher. UnitValue is the parameter of a request
 * that needs none.
 */
interface ApiContract {

    val dispatcher: CoroutineDispatcher

    object UnitValue
}
