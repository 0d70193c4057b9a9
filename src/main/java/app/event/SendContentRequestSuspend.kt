/*
 * Requests pages from the view model's album use case, passing the query string as the postId
 * parameter.
 */
package app.event

import app.page.query.PagesWithIncludeRequest

private class SendContentRequestSuspend(
    private val viewModel: PostEditViewModel,
    private val query: String,
) {
    suspend operator fun invoke() =
        viewModel.albumUseCase(PagesWithIncludeRequest.Params(postId = query))
}
