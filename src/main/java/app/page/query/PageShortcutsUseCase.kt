package app.page.query

import app.either.flatMap
import app.network2.LazyCitiesApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import shortcuts.mapping.ShortcutMapper

/** The shortcut tree of a page, fetched through GET pages/{id}/shortcut-groups/tree and mapped for the screens. */
class PageShortcutsUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val pageService: LazyCitiesApi,
    private val shortcutMapper: ShortcutMapper,
) : PageShortcutsQuery {

    override suspend fun execute(params: PageShortcutsQuery.PageParams) = withContext(dispatcher) {
        pageService.fetchCategories(params.pageId).flatMap { shortcutMapper.map(it) }
    }
}
