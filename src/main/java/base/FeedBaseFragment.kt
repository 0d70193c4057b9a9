package base

import access.AccessHandler
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.either.Either
import app.failure.Failure
import app.feed.ShareAction
import app.feed.impression.ImpressionTracker
import app.insights.StatEvent
import app.logging.LogFileManager
import app.postcontext.PostContextParcel
import app.share.BasePostCreationFragment
import com.evtevan.cities.R
import events.SharedFeedEvent

/**
 * Base of the city feed fragment. Once its view exists and BaseFragment has set up the list and
 * observes the view model, it sets up pull to refresh, the loading indicator and impression
 * tracking. It shows why content is closed to the user (AccessHandler) and routes the feed's
 * share steps.
 */
abstract class FeedBaseFragment : BasePostCreationFragment(), AccessHandler {

    /** The feed the screen shows, for tracking. */
    abstract val feedType: StatEvent.Screen

    /** The object the screen's callbacks synchronise on. */
    open val callbackOwner: Any get() = this

    private var impressionTracker: ImpressionTracker? = null

    /** BaseFragment has set up the list and started observing; the feed's own steps follow. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
        setupLoadingIndicator(savedInstanceState)
        setupImpressionTracking()
    }

    open fun setupRefresh() {}

    open fun setupLoadingIndicator(savedInstanceState: Bundle?) {}

    open fun setupImpressionTracking() {}

    fun setImpressionTracker(tracker: ImpressionTracker) {
        impressionTracker = tracker
    }

    /** Where the impressions of the feed's rows are logged. */
    fun impressionReporter(): LogFileManager = logFileManager

    override fun onResume() {
        super.onResume()
        impressionTracker?.resume()
    }

    override fun onPause() {
        impressionTracker?.flushVisible()
        super.onPause()
    }

    /** The menu of a post opened from this feed. */
    fun postMenuOptions(): PostMenuOptions = PostMenuOptions

    object PostMenuOptions {
        fun optionsFor(context: StatEvent.PostContext): Either<Failure, PostContextParcel> = Either.Right(
            PostContextParcel(context.isRecommended, context.connectedWithPage, context.screen, context.cityId, context.sharedIn)
        )
    }

    /** The feed's share steps go where the other post screens send them. */
    fun handleSharedEvent(event: SharedFeedEvent) {
        dispatchEvent(
            when (event) {
                is SharedFeedEvent.ShareMenu -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
                is SharedFeedEvent.Share -> ShareAction.ShareOption.PageSelection(event.shareable)
                is SharedFeedEvent.ShareAsPage -> ShareAction.CreateResourcePost(event.pageId, event.shareable)
            }
        )
    }

    override fun showAccessInfo(handler: AccessHandler) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.access_restricted)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showAccessPrompt(handler: AccessHandler, force: Boolean, reason: String, targetId: String) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.access_prompt, reason))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
