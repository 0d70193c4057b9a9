/*
 * Holds a page's categories, name, role and visibility, with its id read from the "_id" key.
 */
package app.user.model

import app.page.model2.PageV2DTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input may leave out acronym and profileImage, which then stay null.
 */
@Serializable
data class Page(
    @SerialName("_id")
    val id: String,
    val categories: List<PageV2DTO.Category>,
    val name: String,
    val role: String,
    val visibility: String,
    val acronym: String? = null,
    val profileImage: ImageV2DTO? = null,
)
