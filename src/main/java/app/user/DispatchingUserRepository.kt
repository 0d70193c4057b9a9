/*
 * Implements MarkerType's load by delegating to UserRepository.fetch, which may return null; the
 * dispatcher is supplied by the caller and exposed unchanged.
 */
package app.user

import app.model.marker.MarkerType
import kotlinx.coroutines.CoroutineDispatcher

class DispatchingUserRepository(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository) : MarkerType {

    override suspend fun load(params: UnitValue): User? = fetchUser(params)

    suspend fun fetchUser(params: UnitValue) = userRepository.fetch()
}
