/*
 * Builds a LookupRequest from the query and returns the mentionable relations use case result,
 * same as SendTextRequestSuspend.
 */
package app.event

import app.mention.MentionableRelations.LookupRequest

private class RetryTextRequestSuspend(
    private val viewModel: PostEditViewModel,
    private val query: String,
) {
    suspend operator fun invoke() = viewModel.mentionableRelationsUseCase(LookupRequest(query))
}
