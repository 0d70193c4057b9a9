/*
 * Checks the UrlSanitizer extensions on a path and on a query string.
 */
package app.sentry

import app.sentry.UrlSanitizer.sanitizePath
import app.sentry.UrlSanitizer.sanitizeQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlSanitizerTest {

    @Test
    fun sensitivePathSegmentsAreAbbreviatedAndTheNextOneHashed() {
        // In "/user/abc/posts", "user" becomes "us", the next segment becomes the hash code of
        // "abc", and the leading slash is dropped.
        assertEquals("us/${"abc".hashCode()}/posts", "/user/abc/posts".sanitizePath())
    }

    @Test
    fun sensitiveQueryKeysHideTheirValuesAndBlankOnesAreDropped() {
        // The password value becomes "Filtered" under the shortened key "pa", q's value "token1"
        // comes out as "to1", and the blank "empty" pair disappears.
        assertEquals("?pa=Filtered&q=to1", "?password=x&q=token1&empty=".sanitizeQuery())
    }
}
