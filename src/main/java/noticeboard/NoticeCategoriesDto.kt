/*
 * Serializable wrapper holding the notice category list, read from the JSON key "categories".
 */
package noticeboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.notice_board.data.model.NoticeCategoriesDTO")
data class NoticeCategoriesDTO(
    @SerialName("categories")
    val categories: List<NoticeCategoryDTO>,
)
