package app.screen

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import notices.api.NoticeApi

/** The pages that the city map shows (ArticleRequestParams carries the city id), from the page repository. */
class CityMapPagesUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val pageRepository: NoticeApi,
) : ArticleRequest {

    override suspend fun invoke(params: ArticleRequest.ArticleRequestParams) =
        withContext(dispatcher) { pageRepository.fetchByArticleRequest(params) }
}
