/*
 * Exposes the view model's page refresh as a callable task and returns its Either result
 * unchanged.
 */
package app.pages4

import app.either.Either
import app.failure.Failure
import app.model.permission.ConnectedPages

/**
 * Refreshes pages and returns the result.
 */
class RefreshPagesTask(
    private val viewModel: PagesViewModel
) {
    suspend operator fun invoke(): Either<Failure, ConnectedPages> {
        return viewModel.refreshPages()
    }
}
