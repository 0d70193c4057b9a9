/*
 * Carries a digest token with organization and page ids as a FeedAction4. Its toString shortens
 * the class name to SeeAll.
 */
package app.feed

import app.digest.DigestToken

data class SeeAllRequest(
    val digestToken: DigestToken,
    val organizationId: String,
    val pageId: String
) : FeedAction4 {
    override fun toString(): String =
        "SeeAll(digestToken=$digestToken, organizationId=$organizationId, pageId=$pageId)"
}
