/*
 * Passes the page id from RootFileFolderRequest params to NoticeApi.fetchCity and returns its
 * result unchanged. Both invoke and clearPages lead to this one call.
 */
package app.page2

import app.page.query.RootFileFolderRequest
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageClearUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : RootFileFolderRequest {

    override suspend operator fun invoke(params: RootFileFolderRequest.RootFileFolderParams) =
            clearPages(params)

    suspend fun clearPages(params: RootFileFolderRequest.RootFileFolderParams) =
            pageRepository.fetchCity(pageId = params.pageId)
}
