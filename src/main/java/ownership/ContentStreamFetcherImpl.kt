package ownership

import app.model.ownership.GetPostUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** Loads the post that the insights screen shows through the post use case. */
class ContentStreamFetcherImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getPostUseCase: GetPostUseCase
) : ContentStreamFetcher {

    override suspend fun execute(request: ContentStreamFetcher.Request) =
        getPostUseCase(GetPostUseCase.StoreRequestData(request.postId))
}
