/*
 * Wraps the id in StoreRequestData, passes it to the city use case and returns that result.
 */
package app.event

import app.model.ownership.StoreRequestData
import kotlinx.coroutines.CoroutineScope

internal class StoreRequest(
    private val postEditViewModel: PostEditViewModel,
    private val id: String
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        postEditViewModel.cityUseCase(StoreRequestData(id))
}
