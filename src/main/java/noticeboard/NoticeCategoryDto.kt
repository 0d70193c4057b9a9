/*
 * Serializable notice category. JSON "name" maps to category, and "totalCount" maps to an Int
 * count.
 */
package noticeboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.notice_board.data.model.NoticeCategoryDTO")
data class NoticeCategoryDTO(
    @SerialName("name")
    val category: String,

    @SerialName("totalCount")
    val totalCount: Int,
)
