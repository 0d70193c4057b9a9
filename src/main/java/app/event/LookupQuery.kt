/*
 * Wraps the query in a LookupRequest, passes it to the mentionable-relations use case and returns
 * that result.
 */
package app.event

import app.lookup.LookupRequest
import kotlinx.coroutines.CoroutineScope

internal class LookupQuery(
    private val postEditViewModel: PostEditViewModel,
    private val query: String
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        postEditViewModel.mentionableRelationsUseCase(LookupRequest(query))
}
