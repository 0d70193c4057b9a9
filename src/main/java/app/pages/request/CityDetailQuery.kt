/*
 * Suspend contract that loads a city's shortcut tree as a ParentNode or a Failure, with invoke
 * forwarding to execute.
 */
package app.pages.request

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.navigation.NavigationNode.ParentNode

interface CityDetailQuery : ApiContract {

    /** Loads the shortcut tree of the city. */
    suspend fun execute(params: CityDetailParams): Either<Failure, ParentNode>

    suspend operator fun invoke(params: CityDetailParams): Either<Failure, ParentNode> = execute(params)

    class CityDetailParams(val cityId: String)
}
