/*
 * Feeds the view model's current shareableState back into its updateShareable, returning that
 * result.
 */
package app.event

private class RefreshSessionSuspend(
    private val viewModel: PostEditViewModel,
) {
    suspend operator fun invoke() =
        viewModel.updateShareable(viewModel.shareableState)
}
