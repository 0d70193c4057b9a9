package app.share

import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.events.PostCreationCaller
import app.navigation2.FeedScreenNavigator
import app.navigation2.PostNavigator
import app.pagepost.ui.CitiesBaseActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import feed.post.PostCreationHelper
import javax.inject.Inject
import android.os.Bundle

abstract class BasePostCreationActivity : CitiesBaseActivity(), PostCreationCaller {
    /**
     * Registered during construction, since the Activity Result API needs registration before the
     * activity is started. Each result goes to handleActivityResult.
     */
    override val resultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    @JvmField
    @Inject
    var router: PostNavigator? = null

    @Inject
    lateinit var postCreationInteractor: FeedScreenNavigator

    override fun handleCaller(caller: Any) {
        postCreationInteractor.onSuccess(caller)
    }

    override fun openPostCreation(caller: Any, free: Boolean, pageId: String, postId: String) {
        postCreationInteractor.onConfirm(caller, free, pageId, postId)
    }

    open fun handleActivityResult(result: ActivityResult?) {
        PostCreationHelper.handlePostResult(this, result)
    }

    open fun dispatchEvent(event: ShareAction?) {
        FeedEventRouter.route(this, event)
    }

    /** A post was created from this screen; the screens that show it override openPostDetail. */
    override fun onPostCreated(pageId: String, postId: String) = openPostDetail(pageId, postId)

    open fun openPostDetail(pageId: String, postId: String) {}

    /** The key under which the screen's restored state is kept. */
    open val stateKey: Any
        get() = this

    override fun readArguments(arguments: Bundle?): Boolean = restoreIdFromBundle(arguments)

    /** Reads the screen's id from its extras; false closes the screen. */
    open fun restoreIdFromBundle(savedInstanceState: Bundle?): Boolean = true

    override fun onViewReady(savedInstanceState: Bundle?) = onViewCreated(savedInstanceState)

    /** Runs once the screen's views and list are set up. */
    open fun onViewCreated(savedInstanceState: Bundle?) {}

    override fun onAdditionalIconClick(id: Int) = onToolbarActionClicked()

    /** The toolbar's action icon was tapped. */
    open fun onToolbarActionClicked() {}
}
