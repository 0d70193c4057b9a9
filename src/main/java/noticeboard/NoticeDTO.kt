/*
 * Notice record for kotlinx.serialization, registered under an explicit serial name, with id
 * mapped to "_id".
 */
package noticeboard

import files.FileDto
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO
import kotlinx.serialization.SerialName

/**
 * Fields without defaults must be present when decoding; the nullable ones default to null.
 */
@Serializable
@SerialName("com.evtevan.v2.features.notice_board.data.model.NoticeDTO")
data class NoticeDTO(
    @SerialName("_id") val id: String,
    val categories: List<String>,
    val cityId: String,
    val description: NodeDTO? = null,
    val files: List<FileDto>,
    val publishAt: String? = null,
    val publishedAt: String? = null,
    val title: String,
    val unpublishAt: String? = null,
    val unpublishedAt: String? = null,
    val visibility: String,
)
