/*
 * Sentry breadcrumb hook that rewrites each breadcrumb in place before it is kept. Info
 * breadcrumbs have 24-character ids after "user/" or "users/" replaced by a hash. Http breadcrumbs
 * have their fragment, path, query and url data passed through UrlSanitizer.
 */
package app.sentry

import app.sentry.UrlSanitizer.describeSensitiveKeys
import app.sentry.UrlSanitizer.sanitizePath
import app.sentry.UrlSanitizer.sanitizeQuery
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.SentryOptions

class BreadcrumbScrubber : SentryOptions.BeforeBreadcrumbCallback {
    private fun scrubUserIds(breadcrumb: Breadcrumb) {
        if (breadcrumb.category == "info") {
            var message = breadcrumb.message ?: return
            val matchResults = "(?<=user(s?)/)[a-z0-9]{24}".toRegex()
                    .findAll(input = message)
                    .toList().reversed()
            // Matches are replaced from last to first because a hash string can differ in length
            // from the 24 characters it replaces, which would shift the ranges of earlier matches.
            for (result in matchResults) {
                // The replacement is the decimal String.hashCode of the id, so the same id always
                // maps to the same, possibly negative, number.
                message = message.replaceRange(result.range, result.value.hashCode().toString())
            }
            breadcrumb.message = message
        }
    }

    private fun scrubHttpData(breadcrumb: Breadcrumb) {
        if (breadcrumb.category == "http" && breadcrumb.data.isNotEmpty()) {
            if (breadcrumb.data.containsKey("fragment")) {
                breadcrumb.setData("fragment", breadcrumb.data["fragment"].toString().describeSensitiveKeys())
            }
            if (breadcrumb.data.containsKey("path")) {
                breadcrumb.setData("path", breadcrumb.data["path"].toString().sanitizePath())
            }
            if (breadcrumb.data.containsKey("query")) {
                breadcrumb.setData("query", breadcrumb.data["query"].toString().sanitizeQuery())
            }
            if (breadcrumb.data.containsKey("url")) {
                // The url value is rebuilt by sanitizePath from its path segments only, joined by
                // "/".
                breadcrumb.setData("url", breadcrumb.data["url"].toString().sanitizePath())
            }
        }
    }

    override fun execute(breadcrumb: Breadcrumb, hint: Hint): Breadcrumb {
        scrubUserIds(breadcrumb)
        scrubHttpData(breadcrumb)
        return breadcrumb
    }
}
