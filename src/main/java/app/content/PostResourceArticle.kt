/*
 * Wraps an article as a post resource whose status is its optional page.
 */
package app.content

import app.category.PageV2
import article.Article

data class PostResourceArticle(
	val id: String,
	val data: Article,
	val page: PageV2? = null) : StatusHolder {
    override val status: PageV2? get() = page
}
