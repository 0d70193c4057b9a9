/*
 * Turns a deeplink string into a screen launch. route first compares the link's host with the host
 * of the configured user web base URL, and only when they match does it pass the link to
 * resolveRoute. resolveRoute and its per-resource helpers have no side effects: they map path
 * segments to a private Destination, or to a RouteError wrapped in Either. route then starts the
 * matching screen and reports Handled. No state is kept between calls, and the environment URL is
 * read again on every call.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.AppEnvironment
import app.either.Either
import app.ui.IntentLauncher
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2

/**
 * Routes deeplinks to the corresponding screens.
 *
 * Cases are keyed on `pathSegments[0]` (main resource) then
 * `pathSegments.getOrNull(2)` (sub-resource, if any).
 *
 * Environment check: when the deeplink host differs from the host of the
 * configured user web base URL, the router returns a `WrongEnvironment`
 * error for a known environment host and `InvalidEnvironment` otherwise.
 */
object DeepLinkRouter {

    /**
     * The single outcome type returned to callers: either Handled or one RouteError describing why
     * nothing was opened.
     */
    sealed interface RouteResult {
        /**
         * Returned once the launch call for the resolved destination has returned; whether that
         * screen actually appeared is not checked.
         */
        data object Handled : RouteResult

        sealed interface RouteError : RouteResult {
            /**
             * Carries the environment whose host matched the incoming link, as opposed to
             * InvalidEnvironment, where the host matched none of the three listed hosts.
             */
            data class WrongEnvironment(val targetEnvironment: AppEnvironment) : RouteError
            /**
             * The top-level resource was recognised, but a required id segment could not be read.
             */
            data object InvalidParameter : RouteError
            /**
             * Either too few segments for the chosen shape, or an unrecognised first segment or
             * sub-resource marker.
             */
            data object InvalidPath : RouteError
            /**
             * The host differs from the configured one and is not one of the three hosts listed in
             * checkEnvironment; a link with no host at all also lands here when the configured URL
             * has one.
             */
            data object InvalidEnvironment : RouteError
        }
    }

    /**
     * Parsed representation of a deeplink. Internal to the router —
     * callers receive a [RouteResult] instead.
     */
    private sealed interface Destination {
        data class Post(val postId: String) : Destination
        data class Article(val articleId: String) : Destination
        data class Event(val eventId: String) : Destination
        data class City(val cityId: String) : Destination
        data class OfficialNotice(val cityId: String, val noticeId: String) : Destination
        data class Page(val pageId: String) : Destination
        data class Contact(val pageId: String, val contactId: String) : Destination
        /**
         * A null folderId means the root contact list, as produced for /pages/{pageId}/contacts
         * with no fourth segment.
         */
        data class ContactFolder(val pageId: String, val folderId: String?) : Destination
        /**
         * A null folderId means the root file list, as produced for /pages/{pageId}/files with no
         * fourth segment.
         */
        data class FileFolder(val pageId: String, val folderId: String?) : Destination
        /**
         * pageId and fileId only select this branch; route does not pass them on, and instead
         * re-sends the original URI as an ACTION_VIEW intent.
         */
        data class File(val pageId: String, val fileId: String) : Destination
        /**
         * albumId comes before pageId in the constructor, so every construction here uses named
         * arguments to keep the two from being swapped.
         */
        data class Album(val albumId: String, val pageId: String) : Destination
    }

    /**
     * Environment errors take priority over path errors: a link for another environment returns
     * WrongEnvironment even when its path is malformed, because parsing never runs.
     */
    fun route(context: Context, deeplink: String): RouteResult {
        val intentUri = Uri.parse(deeplink)
        val environmentUri = Uri.parse(
            CitiesApplication.instance.environment.userWebBaseUrl(),
        )

        // 0. Environment check — fail fast before any screen opens.
        checkEnvironment(intentUri, environmentUri)?.let { return it }

        // 1. Pure path parsing — no side effects.
        return when (val parsed = resolveRoute(intentUri)) {
            is Either.Left<RouteResult.RouteError> -> parsed.value
            is Either.Right -> {
                // The when covers every Destination subtype, so adding a subtype forces a new
                // launch branch here before the code compiles.
                when (val destination = parsed.value) {
                    is Destination.Post ->
                        PostDetailActivity.start(context, destination.postId)

                    is Destination.Article ->
                        ArticleDetailActivity.start(context, destination.articleId)

                    is Destination.Event ->
                        EventDetailActivity.start(context, destination.eventId)

                    is Destination.City ->
                        CityDetailActivity.start(context, destination.cityId)

                    is Destination.OfficialNotice ->
                        OfficialNoticeDetailActivity.start(
                            context = context,
                            cityId = destination.cityId,
                            noticeId = destination.noticeId,
                            possibleSlug = true,
                        )

                    is Destination.Page ->
                        PageDetailActivityV2.start(context, destination.pageId)

                    is Destination.Contact ->
                        ContactDetailFragment.show(
                            context = context,
                            pageId = destination.pageId,
                            contactId = destination.contactId,
                            possibleSlug = true,
                        )

                    is Destination.ContactFolder ->
                        ContactListActivity.start(
                            context = context,
                            pageId = destination.pageId,
                            possibleSlug = true,
                            folderId = destination.folderId,
                        )

                    is Destination.FileFolder ->
                        FilesListActivity.start(
                            context = context,
                            pageId = destination.pageId,
                            possibleSlug = true,
                            folderId = destination.folderId,
                        )

                    is Destination.File ->
                        IntentLauncher.tryStartActivity(
                            context = context,
                            intent = Intent(Intent.ACTION_VIEW).apply { data = intentUri },
                        )

                    is Destination.Album ->
                        PhotoAlbumActivity.start(
                            context = context,
                            pageId = destination.pageId,
                            albumId = destination.albumId,
                            possibleSlug = true,
                        )
                }
                // Reached after any branch; the launch calls' return values are not inspected, so
                // Handled means a launch was attempted.
                RouteResult.Handled
            }
        }
    }

    /**
     * Compares the incoming host with the configured environment's host.
     * Returns null when they are equal, a [RouteResult.RouteError.WrongEnvironment]
     * when the incoming host belongs to a known environment (DEV, STAGING,
     * PRODUCTIVE), and [RouteResult.RouteError.InvalidEnvironment] otherwise.
     */
    private fun checkEnvironment(
        incomingUri: Uri,
        environmentUri: Uri,
    ): RouteResult.RouteError? {
        // Plain string equality, so hosts differing only in case count as different. If both hosts
        // are null the check passes and parsing proceeds.
        if (incomingUri.host == environmentUri.host) return null
        // Reached only on a mismatch; an exact host match chooses the target environment, and
        // anything else, including a null host, falls to InvalidEnvironment.
        return when (incomingUri.host) {
            "user-web.dev.townhub.example" ->
                RouteResult.RouteError.WrongEnvironment(AppEnvironment.DEV)
            "user-web.staging.townhub.example" ->
                RouteResult.RouteError.WrongEnvironment(AppEnvironment.STAGING)
            "townhub.example" ->
                RouteResult.RouteError.WrongEnvironment(AppEnvironment.PRODUCTIVE)
            else -> RouteResult.RouteError.InvalidEnvironment
        }
    }

    /**
     * Pure path parser. Matches on `pathSegments[0]` (main resource) and
     * `pathSegments[2]` (sub-resource, if any).
     *
     * Pages detail uses index 1 (`/pages/{pageId}`); page sub-resources
     * use index 2 (`/pages/{pageId}/{resource}/{id}` for files / contacts /
     * albums / page-file-system).
     */
    private fun resolveRoute(uri: Uri): Either<RouteResult.RouteError, Destination> {
        // Guarantees that indices 0 and 1 exist before [0] is read below. For example, /posts
        // alone stops here as InvalidPath instead of reaching the posts branch.
        if (uri.pathSegments.size < 2) {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        return when (uri.pathSegments[0]) {
            "posts" -> uri.pathSegments.getOrNull(1)
                ?.let { postId ->
                    Either.Right(Destination.Post(postId))
                }
                ?: Either.Left(RouteResult.RouteError.InvalidParameter)

            "articles" -> uri.pathSegments.getOrNull(1)
                ?.substringBefore("-")
                ?.let { articleId ->
                    Either.Right(Destination.Article(articleId))
                }
                ?: Either.Left(RouteResult.RouteError.InvalidParameter)

            "events" -> uri.pathSegments.getOrNull(1)
                ?.substringBefore("-")
                ?.let { eventId ->
                    Either.Right(Destination.Event(eventId))
                }
                ?: Either.Left(RouteResult.RouteError.InvalidParameter)

            "cities" -> {
                // Official notice (`/cities/{cityId}/official-notices/{noticeId}`)
                // checked first to avoid being shadowed by the generic city route.
                if (uri.pathSegments.getOrNull(2) == "official-notices") {
                    // Sub-resource wins only when index 2 is exactly "official-notices";
                    // /cities/c1/anything-else still opens the city c1.
                    officialNoticeRoute(uri)
                } else {
                    // Covers /cities/{cityId} plus any deeper path whose third segment is not
                    // official-notices.
                    uri.pathSegments.getOrNull(1)
                        ?.let { cityId ->
                            Either.Right(Destination.City(cityId))
                        }
                        ?: Either.Left(RouteResult.RouteError.InvalidParameter)
                }
            }

            "pages" -> {
                // Index 2 chooses the sub-resource. A missing index 2 (/pages/p1) or an unknown
                // value (/pages/p1/news) both fall to the plain page detail with pageId from index
                // 1.
                when (uri.pathSegments.getOrNull(2)) {
                    "files" -> filesRoute(uri)

                    "page-file-system" -> fileSystemRoute(uri)

                    "contacts" -> contactRoute(uri)

                    "albums" -> albumRoute(uri)

                    else -> uri.pathSegments.getOrNull(1)
                        ?.let { pageId ->
                            Either.Right(Destination.Page(pageId))
                        }
                        ?: Either.Left(RouteResult.RouteError.InvalidParameter)
                }
            }

            else -> Either.Left(RouteResult.RouteError.InvalidPath)
        }
    }

    /** `/pages/{pageId}/page-file-system/{fileId}`. */
    private fun fileSystemRoute(uri: Uri): Either<RouteResult.RouteError, Destination> {
        // Needs segments 0 to 3, since the file id lives at index 3; /pages/p1/page-file-system
        // alone is InvalidPath.
        if (uri.pathSegments.size < 4) {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        // Re-checks the markers the dispatcher already matched, so this helper enforces its own
        // path shape whoever calls it.
        if (uri.pathSegments[0] != "pages" || uri.pathSegments[2] != "page-file-system") {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        val pageId = uri.pathSegments.getOrNull(1)
            ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
        val fileId = uri.pathSegments.getOrNull(3)
            ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
        // Any segments after index 3 are ignored.
        return Either.Right(Destination.File(pageId = pageId, fileId = fileId))
    }

    /** `/pages/{pageId}/files/{folderId?}` — folderId is nullable (root). */
    private fun filesRoute(uri: Uri): Either<RouteResult.RouteError, Destination> {
        // Only three segments are required because the folder segment is optional.
        if (uri.pathSegments.size < 3) {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        // Same self-check of fixed segments as the other helpers, against the files marker.
        if (uri.pathSegments[0] != "pages" || uri.pathSegments[2] != "files") {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        val pageId = uri.pathSegments.getOrNull(1)
            ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
        val folderId = uri.pathSegments.getOrNull(3) // nullable: /pages/{id}/files → root
        return Either.Right(
            Destination.FileFolder(pageId = pageId, folderId = folderId),
        )
    }

    /** `/pages/{pageId}/albums/{albumId}`. */
    private fun albumRoute(uri: Uri): Either<RouteResult.RouteError, Destination> {
        // Both ids are mandatory, so four segments are the minimum; /pages/p1/albums is
        // InvalidPath rather than an album list.
        if (uri.pathSegments.size < 4) {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        // Same self-check of fixed segments as the other helpers, against the albums marker.
        if (uri.pathSegments[0] != "pages" || uri.pathSegments[2] != "albums") {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        val pageId = uri.pathSegments.getOrNull(1)
            ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
        val albumId = uri.pathSegments.getOrNull(3)
            ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
        // Named arguments map index 1 to pageId and index 3 to albumId despite the constructor's
        // order.
        return Either.Right(Destination.Album(pageId = pageId, albumId = albumId))
    }

    /**
     * `/pages/{pageId}/contacts/{folderId?}` (folder list) or
     * `/pages/{pageId}/contacts/{contactId}/details` (contact detail).
     */
    private fun contactRoute(uri: Uri): Either<RouteResult.RouteError, Destination> {
        // Three segments suffice because the folder-list form may stop at the contacts marker.
        if (uri.pathSegments.size < 3) {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        // Same self-check of fixed segments as the other helpers, against the contacts marker.
        if (uri.pathSegments[0] != "pages" || uri.pathSegments[2] != "contacts") {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        // A literal "details" at index 4 marks a contact, e.g. /pages/p1/contacts/c9/details gives
        // Contact(p1, c9). Without it, /pages/p1/contacts/f2 gives ContactFolder(p1, f2).
        return if (uri.pathSegments.getOrNull(4) == "details") {
            val pageId = uri.pathSegments.getOrNull(1)
                ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
            val contactId = uri.pathSegments.getOrNull(3)
                ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
            Either.Right(Destination.Contact(pageId = pageId, contactId = contactId))
        } else {
            val pageId = uri.pathSegments.getOrNull(1)
                ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
            // A segment after index 3 that is not "details" is ignored, so /pages/p1/contacts/f2/x
            // still opens folder f2.
            val folderId = uri.pathSegments.getOrNull(3) // nullable: /pages/{id}/contacts → root
            Either.Right(Destination.ContactFolder(pageId = pageId, folderId = folderId))
        }
    }

    /** `/cities/{cityId}/official-notices/{officialNoticeId}`. */
    private fun officialNoticeRoute(uri: Uri): Either<RouteResult.RouteError, Destination> {
        // Four segments are required; /cities/c1/official-notices with no id is InvalidPath, not a
        // notice list.
        if (uri.pathSegments.size < 4) {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        // Re-validates the fixed segments even though the caller already tested index 2, so the
        // helper stands on its own.
        if (
            uri.pathSegments[0] != "cities" || uri.pathSegments[2] != "official-notices"
        ) {
            return Either.Left(RouteResult.RouteError.InvalidPath)
        }
        val cityId = uri.pathSegments.getOrNull(1)
            ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
        val noticeId = uri.pathSegments.getOrNull(3)
            ?: return Either.Left(RouteResult.RouteError.InvalidParameter)
        // noticeId is taken verbatim from index 3 with no dash stripping, unlike articles and
        // events; route opens it with possibleSlug = true.
        return Either.Right(Destination.OfficialNotice(cityId = cityId, noticeId = noticeId))
    }
}
