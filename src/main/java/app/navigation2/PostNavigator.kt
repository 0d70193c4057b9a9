/*
 * Turns taps on a post into navigation and engagement statistics. Six methods first record a
 * PostInteraction stat with the current time, post context, page id, post id and an engagement
 * type, then resolve a context from the caller and open a screen, file or URL. Because the stat
 * comes first, it is written even when no context is found and nothing opens. openPostComments and
 * openPostEditor navigate without logging, and the log-only methods open nothing. Images are
 * mapped through the injected ItemDataMapper before the viewer starts, and post resources are
 * dispatched by their concrete type.
 */
package app.navigation2

import app.album.mapper.ItemDataMapper
import app.content.PostFile
import app.content.PostResourceAlbum
import app.content.PostResourceArticle
import app.content.PostResourceCity
import app.content.PostResourceContact
import app.content.PostResourceContactFolder
import app.content.PostResourceDeleted
import app.content.PostResourceEvent
import app.content.PostResourceFile
import app.content.PostResourceFileFolder
import app.content.PostResourcePage
import app.content.PostResourcePost
import app.content.PostResourceUnpublished
import app.content.StatusHolder
import app.either.Either
import app.extensions.getContextOrNull
import app.image.ImageV2
import app.insights.StatEvent
import app.logging.LogFileManager
import app.mapping3.toDomainList
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import app.ui.IntentLauncher
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import java.time.ZonedDateTime
import app.postinsights.PostInsightsFragment

class PostNavigator(
    private val imageMapper: ItemDataMapper,
    private val logger: LogFileManager,
) {

    /**
     * Logs a FILE engagement, then hands the file item's url to IntentLauncher.openFile.
     */
    fun openFile(caller: Any, file: PostFile.Item, pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.FILE,
                pageId = pageId,
                postId = postId,
            )
        )

        val context = caller.getContextOrNull() ?: return
        IntentLauncher.instance.openFile(context, file.url)
    }

    /**
     * Opens the image viewer with the whole mapped list plus the mapped tapped image. Any mapping
     * result other than Either.Right opens nothing, but the IMAGE stat is already logged. For
     * example, if the list maps to Right and the tapped image does not, the inner else branch runs
     * and nothing starts.
     */
    fun openImage(caller: Any, image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.IMAGE,
                pageId = pageId,
                postId = postId,
            )
        )

        val context = caller.getContextOrNull() ?: return

        // The list is mapped first, and the tapped image is mapped only after the list mapping
        // succeeded.
        when (val allImagesParcelsResponse = imageMapper.toDomainList(allImages)) {
            is Either.Right -> {
                val allImagesParcels = allImagesParcelsResponse.value
                when (val imageParcelResponse = imageMapper.toDomain(image)) {
                    is Either.Right -> {
                        val imageParcel = imageParcelResponse.value
                        ImageDetailActivity.start(context, allImagesParcels, imageParcel)
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Shows PostInsightsFragment for the post and page. Unlike openPostDetail, no stat entry is
     * written.
     */
    fun openPostComments(caller: Any, pageId: String, postId: String, postContext: StatEvent.PostContext) {
        val context = caller.getContextOrNull() ?: return
        PostInsightsFragment.show(
            caller = context,
            postId = postId,
            pageId = pageId
        )
    }

    /**
     * Logs a DETAIL engagement and opens the post detail screen through
     * PostDetailActivity.LAUNCHER, which receives only the post id.
     */
    fun openPostDetail(caller: Any, pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.DETAIL,
                pageId = pageId,
                postId = postId,
            )
        )
        val context = caller.getContextOrNull() ?: return
        PostDetailActivity.LAUNCHER.start(context, postId)
    }

    /**
     * Logs a RESOURCE engagement, then opens a screen chosen by the resource's concrete type.
     */
    fun openPostResource(caller: Any, postId: String, postResource: StatusHolder, postContext: StatEvent.PostContext) {
        // The stat's page id comes from the resource status's name4, or an empty id when status or
        // name4 is null.
        val pageId = postResource.status?.name4 ?: ""
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.RESOURCE,
                pageId = pageId,
                postId = postId,
            )
        )

        // The stat above is already recorded, so a missing context stops only the dispatch.
        val context = caller.getContextOrNull() ?: return

        // Deleted and unpublished resources have empty branches: they log the stat but open
        // nothing. For example, a PostResourceEvent opens EventDetailActivity with data.id, while
        // a PostResourceFile hands data.file to IntentLauncher.
        when (postResource) {
            is PostResourceAlbum -> {
                // The album screen needs both the owning page's id and the album id from the
                // resource data.
                PhotoAlbumActivity.start(context, postResource.data.ownerId, postResource.data.id, possibleSlug = false)
            }

            is PostResourceArticle -> {
                ArticleDetailActivity.start(context, postResource.data.id)
            }

            is PostResourceCity -> {
                CityDetailActivity.start(context, postResource.data.id)
            }

            is PostResourceContact -> {
                // The contact screen takes its page id from the status id, not from the name4 used
                // for the stat. If status or its id is null, nothing opens. It is started with the
                // raw caller rather than the resolved context.
                postResource.status?.id?.let { pageId ->
                    ContactDetailFragment.start(
                        caller = caller,
                        pageId = pageId,
                        contactId = postResource.data.id,
                        possibleSlug = false
                    )
                }
            }

            is PostResourceContactFolder -> {
                // The folder's data id is passed as pageId. The file folder branch below does the
                // same.
                ContactListActivity.start(
                    context = context,
                    pageId = postResource.data.id,
                    possibleSlug = false,
                )
            }

            is PostResourceDeleted -> {}

            is PostResourceEvent -> {
                EventDetailActivity.start(context, postResource.data.id)
            }

            is PostResourceFile -> {
                // Passes the resource's data.file, whereas openFile passes a PostFile item's url.
                IntentLauncher.instance.openFile(context, postResource.data.file)
            }

            is PostResourceFileFolder -> {
                FilesListActivity.start(
                    context = context,
                    pageId = postResource.data.id,
                    possibleSlug = false,
                )
            }

            is PostResourcePage -> {
                // Page and post resources open the same screens as openPage and openPostDetail,
                // but only the RESOURCE stat is logged for them.
                PageDetailActivityV2.start(context, postResource.data.id)
            }

            is PostResourcePost -> {
                PostDetailActivity.LAUNCHER.start(context, postResource.data.id)
            }

            is PostResourceUnpublished -> {}
        }
    }

    /**
     * Logs a PAGE engagement and opens the page detail screen. postId only feeds the stat.
     */
    fun openPage(caller: Any, pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.PAGE,
                pageId = pageId,
                postId = postId,
            )
        )
        val context = caller.getContextOrNull() ?: return
        PageDetailActivityV2.start(context, pageId)
    }

    /**
     * Records a REACTION stat without navigation. logReactionTap writes the same engagement type,
     * so the two entries cannot be told apart by type.
     */
    fun logReaction(pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.REACTION,
                pageId = pageId,
                postId = postId,
            )
        )
    }

    /**
     * Opens the post content editor for an existing post, with results delivered to the given
     * launcher. The fifth argument is null and isFromDeeplink is always true here, and no stat
     * entry is written.
     */
    fun openPostEditor(caller: Any, pageId: String, postId: String, postContext: StatEvent.PostContext, resultLauncher: ActivityResultLauncher<Intent>) {
        val context = caller.getContextOrNull() ?: return
        PostContentActivity.start(context, pageId, resultLauncher, postId, null, isFromDeeplink = true)
    }

    /**
     * Logs a LINK engagement, then passes the url to IntentLauncher.openUrl.
     */
    fun openLink(caller: Any, pageId: String, postId: String, postContext: StatEvent.PostContext, url: String) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.LINK,
                pageId = pageId,
                postId = postId,
            )
        )
        val context = caller.getContextOrNull() ?: return
        IntentLauncher.instance.openUrl(context, url)
    }

    /**
     * Writes a REACTION entry with the same fields as logReaction.
     */
    fun logReactionTap(pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.REACTION,
                pageId = pageId,
                postId = postId,
            )
        )
    }

    /**
     * Only records a SHARE stat. No context is resolved and no share screen is opened here.
     */
    fun logShare(caller: Any, pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.SHARE,
                pageId = pageId,
                postId = postId,
            )
        )
    }

    /**
     * Records an EXPAND stat, with no navigation.
     */
    fun logExpand(pageId: String, postId: String, postContext: StatEvent.PostContext) {
        logger.addEntry(
            StatEvent.Interaction.PostInteraction(
                dateTime = ZonedDateTime.now(),
                postContext = postContext,
                engagementType = StatEvent.Interaction.PostInteraction.EngagementType.EXPAND,
                pageId = pageId,
                postId = postId,
            )
        )
    }
}
