package article

import app.category.PageV2
import app.files.File2
import app.image.ImageV2
import app.markdown.Node
import app.model.translation.Author

/**
 * author, bannerImage, draft, page and plainContent can be null; files can be empty.
 */
data class Article(
    val id: String,
    val content: Node,
    val title: String,
    val author: Author?,
    val bannerImage: ImageV2?,
    val draft: String?,
    val files: List<File2>,
    val page: PageV2?,
    val plainContent: String?,
    val readingTimeEstimateInSeconds: Long
) {
    /** The article's banner, as its cards show it. */
    val imageUrl: ImageV2? get() = bannerImage

    /** The estimated reading time in whole minutes. */
    val durationMinutes: Long get() = readingTimeEstimateInSeconds / 60
}
