package app.article2

import article.Article
import java.time.LocalDateTime

class VhuArticle(
	private val article: Article
) {

	/**
	 * Set at construction and left out of equals and hashCode.
	 */
	val timestamp: LocalDateTime = LocalDateTime.now()

	val id =  article.id

	val bannerImage = article.bannerImage

	val firstAuthor = article.page?.profileImages?.firstOrNull()

	val pageId = article.page?.id

	val name = article.page?.name
	val title = article.title
	val readingTimeEstimateInSeconds = article.readingTimeEstimateInSeconds

	/** The fields under the names the article rows show them by: the banner, the page's image, the title and the page's name. */
	val author = bannerImage
	val secondaryImage = firstAuthor
	val summary = title
	val url = name

	/**
	 * Equality rests on the wrapped article alone, so wrappers made at different times compare
	 * equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VhuArticle) return false
		if (article != other.article) return false
		return true
	}

	override fun hashCode(): Int {
		return article.hashCode()
	}

	override fun toString(): String {
		return "VHUArticle(article=$article)"
	}

}
