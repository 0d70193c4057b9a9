package link

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** A link of the API, as the paged answers give them for the next and previous page. */
class ApiLink(private val url: HttpUrl) {

    /** The API version that the link names ("v2"), in its path or its host; null if none. */
    val version: String?
        get() = (url.pathSegments + url.host.split('.')).firstOrNull { VERSION.matches(it) }

    fun getParameter(name: String): String? = url.queryParameter(name)

    companion object {
        private val VERSION = Regex("v\\d+")

        fun String.toApiLinkOrNull(): ApiLink? = toHttpUrlOrNull()?.let(::ApiLink)
    }
}
