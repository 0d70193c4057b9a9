/*
 * Serializable page of results holding the items, this page's URL and nullable URLs for the
 * neighbouring pages.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.core.network.data.PagedListDTO")
data class PagedListDTO<out T>(
    val data: List<T>,
    val url: String,
    val previousUrl: String?,
    val nextUrl: String?
)
