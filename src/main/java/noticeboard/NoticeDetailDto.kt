package noticeboard

import files.FileDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

/**
 * One official notice as the notice endpoints answer it; the body is rich text under "content".
 */
@Serializable
data class NoticeDetailDto(
    @SerialName("_id") val id: String,
    val categories: List<String>,
    val cityId: String,
    val content: NodeDTO? = null,
    val files: List<FileDto> = emptyList(),
    val publishAt: String? = null,
    val publishedAt: String? = null,
    val title: String,
    val unpublishAt: String? = null,
    val unpublishedAt: String? = null,
    val visibility: String? = null,
)
