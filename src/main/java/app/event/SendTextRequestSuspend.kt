/*
 * Wraps the query in a LookupRequest and returns whatever the view model's mentionable relations
 * use case yields.
 */
package app.event

import app.mention.MentionableRelations.LookupRequest

private class SendTextRequestSuspend(
    private val viewModel: PostEditViewModel,
    private val query: String,
) {
    suspend operator fun invoke() = viewModel.mentionableRelationsUseCase(LookupRequest(query))
}
