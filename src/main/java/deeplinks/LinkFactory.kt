package deeplinks

import app.config.AppEnvironment

/**
 * Builds the address that opens a post's media item or file: the source address the post gives,
 * or, where it gives none, the item's address on the environment's media host.
 */
class LinkFactory(private val environment: () -> AppEnvironment) {

    fun create(target: LinkTarget, sourceUrl: String?): String =
        sourceUrl?.takeIf { it.isNotBlank() } ?: when (target) {
            is LinkTarget.Media -> "${environment().mediaUrl}/media/${target.mediaId}"
            is LinkTarget.File -> "${environment().mediaUrl}/files/${target.fileId}"
        }
}
