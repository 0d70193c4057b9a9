/*
 * Wraps external news items, singly or as a list, into LocalNews that all share one optional city
 * id.
 */
package feed.model

import app.content.ExternalNews

internal fun ExternalNews.toLocalNews(cityId: String?): LocalNews {
    return LocalNews(cityId, this)
}

internal fun List<ExternalNews>.toLocalNewsList(cityId: String?): List<LocalNews> {
    return map { it.toLocalNews(cityId) }
}
