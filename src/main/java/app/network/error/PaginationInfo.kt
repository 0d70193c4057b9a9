/*
 * Holds a page's own URL and its next and previous URLs, and turns the one that fits a load type
 * into a Pagination. forLoadType picks the URL, and resolvePagination prefixes it and picks a
 * parser by link version. Each parser reads the "pagination" query parameter: v2 links carry
 * Base64 JSON, and other links carry key:value text.
 */
package app.network.error

import android.util.Base64
import app.errorfilter.LoadType
import app.pagination.CombinedPagination
import app.pagination.Pagination
import app.pagination.PaginationBuilder
import app.ui.AndroidUtils
import link.ApiLink
import link.ApiLink.Companion.toApiLinkOrNull
import org.json.JSONObject
import java.net.URLDecoder
import java.nio.charset.Charset

data class PaginationInfo(
    private val url: String,
    val fallback: Boolean?,
    val nextUrl: String?,
    val previousUrl: String?,
) {

    fun forLoadType(loadType: LoadType): Pagination? {
        return when (loadType) {
            // Refresh re-parses the current URL and clears its position, dropping cursors or
            // resetting the page to 1.
            LoadType.Refresh -> resolvePagination(url)?.let { pagination ->
                when (pagination) {
                    is Pagination.Append -> pagination.copy(after = null)
                    is Pagination.Prepend -> pagination.copy(before = null)
                    is CombinedPagination -> pagination.copy(postCursor = null)
                    is Pagination.Page -> pagination.copy(page = 1)
                }
            }

            // A null nextUrl or previousUrl gives null pagination for that direction.
            LoadType.PageFlowOptionsDefault -> nextUrl?.let(::resolvePagination)
            LoadType.Prepend -> previousUrl?.let(::resolvePagination)
        }
    }

    private fun resolvePagination(url: String): Pagination? {
        val link = AndroidUtils.prefixUrl(url).toApiLinkOrNull() ?: return null
        return if (link.version == "v2") {
            link.parseCursorPagination()
        } else {
            link.parseLegacyPagination()
        }
    }

    // Comma-separated "key:value" pairs; cursor values are "<url-encoded value> <after>"
    private fun ApiLink.parseLegacyPagination(): Pagination? {
        val paginationString = getParameter("pagination") ?: return null
        val parsedPairs = paginationString.split(",")

        return PaginationBuilder().run {
            for (pair in parsedPairs) {
                val parts = pair.split(":")
                // Any pair without exactly one colon stops parsing and returns null.
                if (parts.size != 2) return null
                val key = parts.first()
                val value = parts.last()
                when (key) {
                    "limit" -> setLimit(value.toInt())
                    "after", "before" -> {
                        // For example, "limit:20,after:a%2Cb 17" sets limit 20, cursor ("a,b",
                        // "17") and type "after". Unknown keys are ignored.
                        val cursorParts = value.split(" ")
                        if (cursorParts.size != 2) return null
                        cursor = Pagination.Cursor(
                            URLDecoder.decode(cursorParts.first(), Charsets.UTF_8.name()),
                            cursorParts.last()
                        )
                        type = key
                    }
                }
            }

            build()
        }
    }

    // Base64 encoded JSON holding separate cursors for external news and posts
    private fun ApiLink.parseCursorPagination(): Pagination? {
        val paginationString = getParameter("pagination") ?: return null
        // The bytes are decoded with the platform default charset, and JSONObject throws on
        // invalid JSON instead of returning null.
        val jsonString = Base64.decode(paginationString, Base64.NO_WRAP).toString(Charset.defaultCharset())
        val json = JSONObject(jsonString)

        // optString returns an empty string for a missing key, so any present object yields a
        // Cursor built from afterValue and after.
        val externalNewsCursor = json.optJSONObject("externalNewsCursor")?.let { obj ->
            obj.optString("after")?.let { after ->
                obj.optString("afterValue")?.let { afterValue ->
                    Pagination.Cursor(
                        afterValue,
                        after
                    )
                }
            }
        }

        val postCursor = json.optJSONObject("postsCursor")?.let { obj ->
            obj.optString("after")?.let { after ->
                obj.optString("afterValue")?.let { afterValue ->
                    Pagination.Cursor(
                        afterValue,
                        after
                    )
                }
            }
        }

        return CombinedPagination(externalNewsCursor, postCursor = postCursor)
    }
}
