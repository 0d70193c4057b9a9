/*
 * Optional metadata for an image upload; every field defaults to null, so any subset may be
 * supplied.
 */
package image.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageUploadMetaDataDTO(
    val caption: String? = null,
    val copyrightNotice: String? = null,
    val copyrightYear: String? = null,
    val description: String? = null,
    val keywords: List<String>? = null
)
