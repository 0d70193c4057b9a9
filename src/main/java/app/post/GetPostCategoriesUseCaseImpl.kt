package app.post

import app.either.Either
import app.failure.Failure
import app.model.ownership.CategoryRequests
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.repository2.Categories
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads one page of the post categories, those of the given page categories when they are named,
 * through the post repository.
 */
class GetPostCategoriesUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostRepository
) : CategoryRequests {

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) {
            val request = params as CategoryRequests.Params
            repository.loadCategories(Categories(request.pageCategoryIds, request.paginationParameter))
        }
}
