/*
 * Builds PaginationInfo from a paged DTO and reads fallback from the next URL's "fallback"
 * parameter. Fallback stays null when either is missing. PaginationInfoMapper exposes the same
 * conversion.
 */
package app.network.error

import app.network.dto.PagedListDTO
import app.ui.AndroidUtils
import link.ApiLink.Companion.toApiLinkOrNull

fun PagedListDTO<*>.toPaginationInfo(): PaginationInfo {
    val fallback = nextUrl
        ?.let { AndroidUtils.prefixUrl(it) }
        ?.toApiLinkOrNull()
        ?.getParameter("fallback")
        ?.toBoolean()

    return PaginationInfo(
        url = url,
        fallback = fallback,
        nextUrl = nextUrl,
        previousUrl = previousUrl
    )
}

object PaginationInfoMapper {
    fun toPaginationInfo(page: PagedListDTO<*>): PaginationInfo = page.toPaginationInfo()
}
