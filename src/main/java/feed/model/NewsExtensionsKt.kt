package feed.model

import app.content.ExternalNews

internal fun ExternalNews.toLocalNews(cityId: String?): VHULocalNews {
    return VHULocalNews(cityId, this)
}

/**
 * Keeps order and size, and every item gets the same cityId.
 */
internal fun List<ExternalNews>.toLocalNewsList(cityId: String?): List<VHULocalNews> {
    return map { it.toLocalNews(cityId) }
}
