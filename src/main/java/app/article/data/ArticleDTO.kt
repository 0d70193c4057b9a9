/*
 * Serializable article record whose id maps to the "_id" key. Only id, content, title and
 * readingTimeEstimateInSeconds lack defaults, so any other field may be absent from the input.
 */
package app.article.data

import app.author.AuthorDTO
import app.page.model2.PageV2DTO
import files.FileDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

@Serializable
@SerialName("com.example.v2.features.article.data.model.ArticleDTO")
data class ArticleDTO(
    @SerialName("_id")
    val id: String,
    val content: NodeDTO,
    val title: String,
    val author: AuthorDTO? = null,
    val bannerImage: ImageV2DTO? = null,
    val draft: String? = null,
    val files: List<FileDto> = emptyList<FileDto>(),
    val page: PageV2DTO? = null,
    val plainContent: String? = null,
    val readingTimeEstimateInSeconds: Long,
)
