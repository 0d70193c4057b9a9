package rte.dto

import image.dto.ImageV2DTO
import kotlinx.serialization.Serializable

/**
 * The "attrs" of a rich-text node or mark as the server sends them.
 */
@Serializable
data class Attributes(
    val align: String? = null,
    val caption: String? = null,
    val color: String? = null,
    val computedMeta: ImageV2DTO.ComputedMeta? = null,
    val href: String? = null,
    val id: String? = null,
    val label: String? = null,
    val level: Int? = null,
    val name: String? = null,
    val poster: String? = null,
    val src: String? = null,
    val start: Int? = null,
    val text: String? = null,
    val title: String? = null,
)
